/*
 * Runnable that performs one of three actions on a TaskQueue, chosen by index.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Future;

public final class CleanupTask implements Runnable {
    public final int index;
    public final TaskQueue owner;

    public CleanupTask(TaskQueue taskQueue, int i) {
        this.index = i;
        this.owner = taskQueue;
    }

    /**
     * The marker is ignored; this constructor behaves like index 0.
     */
    public CleanupTask(TaskQueue taskQueue, ExecutorMarker executorMarker) {
        this.index = 0;
        this.owner = taskQueue;
    }

    @Override
    public final void run() {
        int index = this.index;
        TaskQueue owner = this.owner;
        switch (index) {
            case 0:
                CollectionUtils.wrap(owner.pending).isEmpty();
                return;
            case 1:
                // Under the queue lock it cancels any stored future without interrupting it, then
                // calls updateState with the pending collection and 3.
                synchronized (owner.lock) {
                    Future future = owner.future;
                    if (future != null) {
                        future.cancel(false);
                    }
                    owner.updateState(owner.pending, 3);
                }
                return;
            default:
                // Any index other than 0 and 1 processes each pending entry's value in iteration
                // order, without taking the lock.
                Iterator iterator = owner.pending.iterator();
                while (iterator.hasNext()) {
                    owner.process(((PendingEntry) iterator.next()).getValue());
                }
                return;
        }
    }
}
