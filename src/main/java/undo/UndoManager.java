package undo;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs the steps of the personal list's delete and undo one after another on the main thread: each posted step is
 * handed its task, and the next step starts once that task has run.
 */
public class UndoManager {
    private static final UndoManager INSTANCE = new UndoManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Task> tasks = new ArrayDeque<>();

    public interface Step {
        void start(Task task);
    }

    public class Task {
        private final Step step;

        Task(Step step) {
            this.step = step;
        }

        public void run() {
            if (tasks.peek() == this) {
                tasks.poll();
                startNext();
            }
        }
    }

    public static UndoManager getInstance() {
        return INSTANCE;
    }

    public void post(Step step) {
        tasks.add(new Task(step));
        if (tasks.size() == 1) {
            startNext();
        }
    }

    private void startNext() {
        Task task = tasks.peek();
        if (task != null) {
            handler.post(() -> task.step.start(task));
        }
    }
}
