/*
 * Retries a key batch on a TaskQueue. A non-zero mode only posts a mode-0 copy to the queue's
 * executor. Mode 0 notifies any retry listener, then calls processKeys with the count lowered by
 * one.
 */
package unnamed;

import java.util.List;

public final class RetryRunnable implements Runnable {
    public final TaskQueue cache;
    public final List keys;
    public final int mode;
    public final int retryCount;

    public RetryRunnable(TaskQueue cache, List keys, int retryCount, int mode) {
        this.mode = mode;
        this.cache = cache;
        this.keys = keys;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TaskQueue queue = this.cache;
                List currentKeys = this.keys;
                int remaining = this.retryCount;
                // A stale retry is dropped: the queue is inactive, or pendingKeys no longer equals
                // this batch.
                if (queue.active.get() && queue.pendingKeys.equals(currentKeys)) {
                    RetryListener listener = queue.retryListener;
                    if (listener != null) {
                        listener.onRetry();
                    }

                    // For example, retryCount 3 reaches processKeys as 2.
                    --remaining;
                    queue.processKeys(currentKeys, remaining);
                }
                break;
            }
            default: {
                // Re-posts the same work on the queue's executor in mode 0.
                TaskQueue queue = this.cache;
                List currentKeys = this.keys;
                int remaining = this.retryCount;
                queue.executor.execute(new RetryRunnable(queue, currentKeys, remaining, 0));
            }
        }

    }
}
