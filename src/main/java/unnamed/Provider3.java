package unnamed;

/**
 * Dagger's javax.inject.Provider under the name the callers cast to; the app's provider
 * classes that the callers hold implement it.
 */
public interface Provider3<T> extends javax.inject.Provider<T> {
}
