/*
 * Loads and updates one named value asynchronously and traces each call under the source's name. A
 * StateStore, whose callback points back at this loader, tracks the state. get reads straight from
 * the source once the pending result is done; otherwise it chains a LoaderListener onto the state
 * task. update queues two steps on a MultiRoleHandler, links the state future to the outcome, and
 * maps that outcome through ResultMapper. Both methods run ThreadChecks against
 * ClockSelector.clock before tracing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class AsyncValueLoader {
    public final StateStore valueFuture;
    public final ValueSource source;
    public final TransformedFuture fallback;
    public final Tracer tracer;
    public final String key;
    public final StateStore stateStore;
    public final MultiRoleHandler serialExecutor;
    public final Object lock = new Object();
    /**
     * Guarded by lock. The constructor adds its kind 0 LoaderListener here while holding that
     * lock.
     */
    public List pendingListeners = new ArrayList();

    public AsyncValueLoader(ValueSource source, TransformedFuture fallback) {
        LoaderCallback loaderCallback = new LoaderCallback();
        loaderCallback.loader = this;
        this.stateStore = new StateStore(loaderCallback);
        this.source = source;
        this.fallback = fallback;
        this.key = (String) source.name;
        this.valueFuture = new StateStore(new ActivityHolder2(19, source));
        this.serialExecutor = new MultiRoleHandler();
        this.tracer = new Tracer(29);

        LoaderListener listener = new LoaderListener(this, 0);
        synchronized (lock) {
            pendingListeners.add(listener);
        }
    }

    public final Future2 get() {
        ThreadChecks.check(ClockSelector.clock);

        StateStore store = this.stateStore;
        Future2 result;
        // Once the store's pending result is done, the value comes straight from source.load() and
        // no trace span is opened.
        if (((PendingResult) store.pending).isDone()) {
            result = this.source.load();
        } else {
            String traceName = "Get " + this.key;
            this.tracer.getClass();
            TraceSpan span = Tracer.beginSpan(traceName);

            try {
                SettableTask future = store.getTask();

                LoaderListener task = new LoaderListener(this, 1);

                int version = Versions.current;
                ExecutorProvider2 executor = ExecutorFactory.create();

                // The kind 1 LoaderListener, wrapped in a ChainedTask with a fresh executor
                // provider, runs after the state task completes, dispatched through
                // SameThreadExecutor.
                TransformedFuture chained = Futures.chain(future, new ChainedTask(3, executor, task), SameThreadExecutor.INSTANCE);
                result = chained;

                span.attach(chained);
            } catch (Throwable t) {
                // If building the chain throws, the span is closed before the exception is
                // rethrown. A failure from close is kept as a suppressed exception and does not
                // replace the original one.
                try {
                    span.close();
                } catch (Throwable closeEx) {
                    t.addSuppressed(closeEx);
                }
                throw t;
            }

            // On success the span is closed only after the chained future has been attached to it.
            span.close();
        }

        Futures.wrap(this.fallback);
        return Futures.wrap(result);
    }

    public final MappedFuture update(ValueTransform request, Executor executor) {
        UpdateStep wrapped = new UpdateStep(1, request);

        int version = Versions.current;
        ExecutorProvider2 provider = ExecutorFactory.create();

        ChainedTask chainedTask = new ChainedTask(3, provider, wrapped);

        ThreadChecks.check(ClockSelector.clock);
        String traceName = "Update " + this.key;
        this.tracer.getClass();
        TraceSpan span = Tracer.beginSpan(traceName);

        MappedFuture finalResult;
        try {
            SettableTask primaryFuture = this.stateStore.getTask();

            MultiRoleHandler executorService = this.serialExecutor;
            // The ActivityAction is enqueued before the update task, so it sits ahead of it in the
            // handler.
            executorService.enqueue(new ActivityAction(19, primaryFuture), SameThreadExecutor.INSTANCE);

            ViewModelProviderImpl updateTask = new ViewModelProviderImpl(this, primaryFuture, chainedTask, executor, 13, false);

            Future2 taskResult = executorService.enqueue(Versions.wrap(updateTask), SameThreadExecutor.INSTANCE);

            // Ties the pending state future to the outcome of the queued update.
            if (!primaryFuture.isDone()) {
                // If the update has already finished, setFuture is called on it with the state
                // future when it is a SettableTask; otherwise, if it was cancelled, the state
                // future is cancelled. If the update is still running, one DispatchRunnable3 is
                // registered on both futures.
                if (taskResult.isDone()) {
                    if (taskResult instanceof SettableTask) {
                        ((SettableTask) taskResult).setFuture(primaryFuture);
                    } else if (taskResult.isCancelled()) {
                        primaryFuture.cancel(false);
                    }
                } else {
                    DispatchRunnable3 callback = new DispatchRunnable3();
                    callback.payload = taskResult;
                    callback.target = primaryFuture;
                    taskResult.executeWith(callback, SameThreadExecutor.INSTANCE);
                    primaryFuture.executeWith(callback, SameThreadExecutor.INSTANCE);
                }
            }

            Futures.wrap(this.fallback);

            ResultMapper transformer = new ResultMapper();
            // Callers receive the update's result mapped through ResultMapper, not the raw queued
            // future.
            finalResult = Futures.map(taskResult, transformer, SameThreadExecutor.INSTANCE);

            span.attach(finalResult);
        } catch (Throwable t) {
            try {
                span.close();
            } catch (Throwable closeEx) {
                t.addSuppressed(closeEx);
            }
            throw t;
        }

        span.close();
        return finalResult;
    }
}
