/*
 * Static helper that picks a wrapper for a SourceSupplier.
 */
package unnamed;

import java.io.Serializable;

public abstract class ListenerWrappers {
    // Wraps the supplier unless it is already wrapped
    public static SourceSupplier wrap(SourceSupplier preconditions) {
        // Serializable suppliers get MemoizingSource, all others PassthroughSupplier.
        return preconditions instanceof PassthroughSupplier ? preconditions : preconditions instanceof MemoizingSource ? preconditions : preconditions instanceof Serializable ? new MemoizingSource(preconditions) : new PassthroughSupplier(preconditions);
    }
}
