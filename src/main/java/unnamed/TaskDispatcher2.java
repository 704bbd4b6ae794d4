/*
 * Marks the dispatcher as started, records the request time, and hands the consent work to the
 * scheduler's background executor as a multi-task runnable of kind 12.
 */
package unnamed;

import android.app.Activity;

import java.util.Queue;
import java.util.concurrent.Executor;

public final class TaskDispatcher2 {
    public final Object lock = new Object();
    public final ConsentEnvironment executor;
    public final WorkDao scheduler;
    public final CallbackHolder clock;
    public final RequestMetrics metrics;
    public boolean started;

    public TaskDispatcher2(ConsentEnvironment executor, WorkDao scheduler, CallbackHolder clock, RequestMetrics metrics) {
        this.started = false;
        this.executor = executor;
        this.scheduler = scheduler;
        this.clock = clock;
        this.metrics = metrics;
    }

    public final void dispatch(Activity activity, ConsentRequestParams params, ConsentFormPresenter presenter, MultiRoleHandler2 h) {
        synchronized (this.lock) {
            // started is written under the lock before any work is queued, and nothing in this
            // class resets it.
            this.started = true;
        }

        ((Queue) this.metrics.timestamps.get()).add(System.currentTimeMillis());
        WorkDao scheduler = this.scheduler;
        MultiTaskRunnable task = new MultiTaskRunnable(scheduler, activity, params, presenter, h, 12, false);
        ((Executor) scheduler.backgroundExecutor).execute(task);
    }
}
