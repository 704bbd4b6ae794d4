/*
 * Exchange callback that adds nothing of its own to ExchangeCallback.
 */
package unnamed;

public final class NoOpCallback implements ExchangeCallback {
}
