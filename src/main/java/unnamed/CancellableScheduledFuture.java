/*
 * Wraps a ScheduledFuture so it acts as a ForwardingFuture tied to a ServiceRunner, while delay
 * and ordering queries go straight to the wrapped future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CancellableScheduledFuture extends ForwardingFuture implements ScheduledFuture {
    public final ScheduledFuture future;

    public CancellableScheduledFuture(ServiceRunner runner, ScheduledFuture future) {
        super(runner);
        this.future = future;
    }

    // Future
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelledWrapper = super.cancel(mayInterruptIfRunning);
        // The wrapped task is cancelled only when the wrapper's own cancel succeeds, so a repeated
        // or late cancel leaves it untouched; the result reflects the wrapper alone.
        if (cancelledWrapper) {
            this.future.cancel(mayInterruptIfRunning);
        }
        return cancelledWrapper;
    }

    // Comparable
    @Override
    public final int compareTo(Object delayed) {
        return this.future.compareTo((Delayed) delayed);
    }

    // Delayed
    @Override
    public final long getDelay(TimeUnit unit) {
        return this.future.getDelay(unit);
    }
}
