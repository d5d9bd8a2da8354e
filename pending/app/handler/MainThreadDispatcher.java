package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadDispatcher {
  private final Handler handler;

  private boolean dispatching;

  MainThreadDispatcher() {
    handler = new Handler(Looper.getMainLooper(), new MessageCallback());
  }

  // Runs the action at once unless a dispatch is already running or posting is forced.
  synchronized void dispatch(PendingAction t, boolean forceDispatch) {
    if (dispatching || forceDispatch) {
      handler.obtainMessage(1, t).sendToTarget();
    } else {
      dispatching = true;
      t.execute();
      dispatching = false;
    }
  }

  private static final class MessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message m) {
      if (m.what != 1) {
        return false;
      }
      PendingAction r = (PendingAction) m.obj;
      r.execute();
      return true;
    }
  }
}
