package recovery;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for the OPlus settings-reset framework's service base. Settings' "reset settings" binds the service and
 * sends message 1 with a replyTo; the reset runs off the main thread and the answer is 2 when it is done, 3 when
 * it failed.
 */
public abstract class RecoveryService extends Service {
    private static final int MSG_RECOVERY = 1;
    private static final int MSG_DONE = 2;
    private static final int MSG_FAILED = 3;
    private final HandlerThread thread = new HandlerThread("RecoveryService");
    private Messenger messenger;

    public abstract boolean doRecoveryOperation(Context context);

    @Override
    public void onCreate() {
        super.onCreate();
        thread.start();
        messenger = new Messenger(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_RECOVERY || msg.replyTo == null) {
                    return;
                }
                boolean done;
                try {
                    done = doRecoveryOperation(RecoveryService.this);
                } catch (RuntimeException e) {
                    Log.e("RecoveryService", "recovery failed", e);
                    done = false;
                }
                try {
                    msg.replyTo.send(Message.obtain(null, done ? MSG_DONE : MSG_FAILED));
                } catch (RemoteException e) {
                    Log.e("RecoveryService", "caller gone", e);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        thread.quitSafely();
        super.onDestroy();
    }
}
