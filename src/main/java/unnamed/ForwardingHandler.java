/*
 * Event handler that passes each event it receives straight to one fixed processor.
 */
package unnamed;

public final class ForwardingHandler extends EventHandler {

    public final EventProcessor delegate;

    public ForwardingHandler(final EventProcessor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void process(final HandlerEvent callback) {
        // getClass() is called only to throw a NullPointerException on a null event before the
        // delegate sees it.
        callback.getClass();
        this.delegate.process(callback);
    }
}
