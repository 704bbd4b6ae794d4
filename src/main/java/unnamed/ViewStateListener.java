/*
 * Receives a ViewEvent when a view is attached and again when it is detached.
 */
package unnamed;

public interface ViewStateListener {
    void onViewAttached(ViewEvent viewEvent);

    void onViewDetached(ViewEvent viewEvent);
}
