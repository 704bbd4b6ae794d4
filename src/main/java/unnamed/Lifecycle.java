/*
 * Optional start, create and stop callbacks, all no-ops by default, plus a shared EMPTY observer.
 */
package unnamed;

public interface Lifecycle {
    public static final EmptyObserver EMPTY = new EmptyObserver();

    default void onStart() {
    }

    default void onCreate() {
    }

    default void onStop() {
    }
}
