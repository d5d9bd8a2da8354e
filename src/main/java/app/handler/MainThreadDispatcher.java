/*
 * Recycles resources on the calling thread when possible, and otherwise defers the recycle to the
 * main thread through a handler message.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

class MainThreadDispatcher {
  private final Handler handler;

  private boolean dispatching;

  MainThreadDispatcher() {
    handler = new Handler(Looper.getMainLooper(), new MessageCallback());
  }

  // Runs the action at once unless a dispatch is already running or posting is forced.
  synchronized void dispatch(Resource t, boolean forceDispatch) {
    if (dispatching || forceDispatch) {
      // Posting avoids a nested recycle during a running dispatch; the message code 1 matches the
      // check in the callback.
      handler.obtainMessage(1, t).sendToTarget();
    } else {
      dispatching = true;
      t.recycle();
      dispatching = false;
    }
  }

  private static final class MessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message m) {
      // Messages with any other code are reported as unhandled.
      if (m.what != 1) {
        return false;
      }
      Resource r = (Resource) m.obj;
      r.recycle();
      return true;
    }
  }
}
