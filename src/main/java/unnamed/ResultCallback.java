/*
 * Receives one CallbackResult per call through its single method.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
