/*
 * Subscribes itself to a new observable state, which is built over an IndexedSupplier of the
 * registrar and kept in flow, then ignores every change.
 */
package unnamed;

public final class FlowObserver extends BooleanObserver {
    public final ObservableState flow;

    public FlowObserver(final BackCallbackRegistrar observer) {
        super();
        final ObservableState state = new ObservableState(new IndexedSupplier(1, observer));
        state.addObserver(this);
        this.flow = state;
    }

    @Override
    public final void onChanged(final boolean b) {
    }
}
