// Stand-in for the Breeno voice assistant's session callback (aod.session.SessionCallback).
package aod.session;

public interface SessionCallback {
    void onSessionAttached(Session session);

    void onSessionCreated(Session session);
}
