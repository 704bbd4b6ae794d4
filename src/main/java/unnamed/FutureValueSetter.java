/*
 * Completes a holder with the resolved result of a source future, but only while the holder still
 * points at this setter. A setter that another value has replaced does nothing.
 */
package unnamed;

public final class FutureValueSetter implements Runnable {
    public final ListenerHolder2 owner;
    public final SourceFuture state;

    public FutureValueSetter(ListenerHolder2 owner, SourceFuture state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.owner.value == this) {
            SourceFuture future = this.state;
            ListenerHolder2 holder = this.owner;
            Object result = ListenerHolder2.resolveValue(future);
            // The compare-and-set swaps this setter for the result atomically, so if another
            // thread set the value first, completion is skipped.
            if (AtomicOps.HELPER.casValue(holder, this, result)) {
                ListenerHolder2.complete(this.owner);
            }
        }
    }
}
