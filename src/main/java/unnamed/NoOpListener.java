/*
 * A listener that ignores every session and progress callback and reports no session for any id.
 */
package unnamed;

public final class NoOpListener extends SessionListenerBase {
    @Override
    public final AdEventPayload findSession(String sessionId) {
        // Returns null for every id, so callers must handle a missing session.
        return null;
    }

    @Override
    public final void onProgress(ProgressSource source, int progress) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onSessionClosed(AdEventPayload sess) {
    }

    @Override
    public final void onSessionMessage(AdEventPayload session, String message) {
    }

    @Override
    public final void onSessionPaused(AdEventPayload session) {
    }

    @Override
    public final void onSessionResumed(AdEventPayload session) {
    }

    @Override
    public final synchronized void onSessionStarted(AdEventPayload session) {
    }

    @Override
    public final void onStateChanged(RemoteServiceInterface service) {
    }
}
