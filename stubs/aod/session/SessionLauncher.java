// Stand-in for the Breeno voice assistant's session launcher (aod.session.SessionLauncher): the assistant is not on
// the device, so the session is created here for the launching intent and kept as the latest one.
package aod.session;

import android.content.Intent;

public final class SessionLauncher {
    private static Session latest;

    private SessionLauncher() {
    }

    public static void launch(Intent intent, SessionCallback callback) {
        Session session = new Session(intent);
        latest = session;
        callback.onSessionCreated(session);
        callback.onSessionAttached(session);
    }

    public static Session latest() {
        return latest;
    }
}
