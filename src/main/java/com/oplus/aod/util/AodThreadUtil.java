/*
 * Runs background work on one shared HandlerThread that starts when the class loads. All posted
 * tasks run one at a time, in order, on that single looper.
 */
package com.oplus.aod.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * general thread helper
 */

public class AodThreadUtil {
    static HandlerThread sWorkThread;
    static Handler sWorkHandler;

    static {
        sWorkThread = new HandlerThread("AodWorkerThread");
        sWorkThread.start();
        sWorkHandler = new Handler(sWorkThread.getLooper());
    }

    private AodThreadUtil() {
    }

    public static boolean hasCallbacksInWorkThread(Runnable runnable) {
        // The lookup matches the same Runnable instance, so the caller must keep the object it
        // posted.
        return sWorkHandler.hasCallbacks(runnable);
    }

    public static void removeCallbacksInWorkThread(Runnable runnable) {
        sWorkHandler.removeCallbacks(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        // When the caller is already on the worker thread, the task runs at once instead of being
        // queued, so code posted from a worker task runs before that task returns.
        if (Looper.myLooper() == sWorkThread.getLooper()) {
            runnable.run();
        } else {
            sWorkHandler.post(runnable);
        }
    }

    public static void runOnWorkThreadDelay(Runnable runnable, long ms) {
        // Unlike runOnWorkThread, this always queues the task, even when called from the worker
        // thread.
        sWorkHandler.postDelayed(runnable, ms);
    }

    public interface ITaskListener {
        void run();

        void onDone();
    }

    public static class WorkerTask implements Runnable {
        ITaskListener mTaskListener;

        public WorkerTask(ITaskListener listener) {
            this.mTaskListener = listener;
        }

        @Override
        public void run() {
            // With a null listener the task does nothing; onDone follows run on the same thread
            // and is skipped if run throws.
            if (mTaskListener != null) {
                mTaskListener.run();
                mTaskListener.onDone();
            }
        }
    }
}
