/*
 * Forwards callback outcomes to an OutcomeHandler: errors go through toErrorValue to handleError,
 * and results are cast to CallbackResult and passed with the fixed key.
 */
package unnamed;

import java.util.Objects;

public final class KeyedResultHandler extends ResponseCallbackBase {

    public final String key;
    public final OutcomeHandler handler;

    /**
     * The handler must be non-null; the key is stored unchecked.
     */
    public KeyedResultHandler(OutcomeHandler handler, String key) {
        this.key = key;
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public final void onError(CallbackError error) {
        handler.handleError(OutcomeHandler.toErrorValue(error));
    }

    @Override
    public final void onResult(Object o) {
        String key = this.key;
        CallbackResult item = (CallbackResult) o;
        handler.handleResult(item, key);
    }
}
