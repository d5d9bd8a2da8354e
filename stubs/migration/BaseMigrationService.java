package migration;

import android.app.Service;
import android.os.Message;
import android.util.Log;

/**
 * Stand-in for the system migration framework's service base: the framework binds the app's migration service and
 * sends it messages; a message the app's service does not handle comes here and ends the session.
 */
public abstract class BaseMigrationService extends Service {
    public void processMessage(Message msg) {
        Log.w("BaseMigrationService", "no migration step for message " + msg.what);
        stopSelf();
    }
}
