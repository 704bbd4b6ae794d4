/*
 * Produces futures by submitting a DelayedTask built around this supplier to the scheduler. The
 * type field picks both the task code and the priority: type 0 uses code 17 and priority 5, and
 * every other type uses code 27 and priority 21.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedFutureSupplier implements AsyncSupplier {
    public final int type;
    public final Scheduler executor;
    public final na8 task;

    public DelayedFutureSupplier(Scheduler scheduler, na8 request, int type2) {
        this.type = type2;
        this.executor = scheduler;
        this.task = request;
    }

    @Override
    public final ListenableFuture createFuture() {
        switch (this.type) {
            case 0:
                // Passing this gives the task access to the supplier that created it.
                DelayedTask delayedTask = new DelayedTask(17, this);
                return this.executor.submit(delayedTask);
            default:
                DelayedTask delayedTask2 = new DelayedTask(27, this);
                return this.executor.submit(delayedTask2);
        }
    }

    @Override
    public final int getPriority() {
        // Branches on type in the same way as createFuture, so a type's task code and priority
        // stay paired.
        switch (this.type) {
            case 0:
                return 5;
            default:
                return 21;
        }
    }
}
