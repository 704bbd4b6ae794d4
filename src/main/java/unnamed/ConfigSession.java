/*
 * Checks that all four session collaborators are non-null and keeps only the store.
 */
package unnamed;

public final class ConfigSession {
    public final SessionStore store;

    public ConfigSession(SessionScope scope, SessionExecutor executor, SessionStore store, SessionNotifier notifier) {
        // Calling getClass on a null argument throws NullPointerException, so these lines reject
        // nulls before anything is stored.
        scope.getClass();
        executor.getClass();
        store.getClass();
        notifier.getClass();
        this.store = store;
    }
}
