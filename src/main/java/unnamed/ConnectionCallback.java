/*
 * Receives connection-established notices and integer state changes.
 */
package unnamed;

public interface ConnectionCallback {
    void onConnected();

    void onStateChanged(int newState);
}
