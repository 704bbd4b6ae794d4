/*
 * Wraps a WorkItem as a Runnable whose run does nothing. The static setter exposes the
 * owner-thread slot inherited from AbstractOwnableSynchronizer, and toString reports the wrapped
 * item.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final WorkItem task;

    public OwnedRunnable(WorkItem workItem) {
        this.task = workItem;
    }

    /**
     * Sets which thread owns this runnable through the protected inherited setter, which is
     * otherwise out of reach from other classes.
     */
    public static void setOwner(OwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.task.toString();
    }
}
