/*
 * Limits concurrently running tasks on a delegate to two. execute starts a task at once while
 * activeCount is below the cap and queues it otherwise; each task runs wrapped in RunnableTask2
 * with this executor. runNext either hands the freed slot to the next queued task or releases it.
 * The queue and the counter change only under lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Decorator for an {@code Executor} that throttles the number of maximum concurrent tasks.
 */
public final class ThrottledExecutor implements Executor {
    public final Executor2 delegate;

    // All the mutable data in this instance is guarded by this monitor.
    public final Object lock = new Object();
    public final ArrayDeque pendingTasks = new ArrayDeque();
    public int activeCount = 0;

    /**
     * The maximum number of tasks that should run concurrently.
     */
    private static final int MAX_CONCURRENCY = 2;

    public ThrottledExecutor(Executor2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable runnable) {
        // A null task throws NullPointerException here, before anything is counted or queued.
        runnable.getClass();
        synchronized(this.lock) {
            // With two tasks active, a third is queued and the count stays 2.
            if(this.activeCount >= MAX_CONCURRENCY) {
                this.pendingTasks.add(runnable);
                return;
            }
            this.activeCount++;
        }

        // If the delegate throws, the finally block returns the reserved slot and the exception
        // still propagates.
        boolean scheduled = false;
        try {
            this.delegate.execute(new RunnableTask2(15, this, runnable, false));
            scheduled = true;
        } finally {
            if(!scheduled) {
                synchronized(this.lock) {
                    this.activeCount--;
                }
            }
        }
    }

    public static void runNext(ThrottledExecutor throttledExecutor) {
        Runnable runnable;
        synchronized(throttledExecutor.lock) {
            // An empty queue releases the slot; otherwise the polled task inherits the slot and
            // the count is unchanged.
            runnable = (Runnable)throttledExecutor.pendingTasks.poll();
            if(runnable == null) {
                --throttledExecutor.activeCount;
                return;
            }
        }

        try {
            throttledExecutor.delegate.execute(new RunnableTask2(15, throttledExecutor, runnable, false));
        } catch(RejectedExecutionException e) {
            String.format("Task submission failed: %s", new Object[]{runnable});
            synchronized(throttledExecutor.lock) {
                throttledExecutor.activeCount--;
            }
        }
    }
}
