/*
 * Adapts a PendingTask's completion, success, failure and cancel callbacks. dispatch hands the
 * finished task to a FontApplier run on the given executor. The three listener methods copy a
 * result, an exception or a cancellation into the task held here. kind selects the FontApplier
 * code: 16 for kind 0 and 22 otherwise. callback is not read in this class, but the FontApplier
 * receives this object and so can reach it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements TaskCompletionListener, SuccessListener, FailureListener, CanceledListener {
    public final int kind;
    public final Executor executor;
    public final ResultMapper callback;
    public final PendingTask task;

    public ExecutorDispatcher(final Executor executor, final ResultMapper callback, PendingTask task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = callback;
        this.task = task;
    }

    // Hands the completed task to a runnable on the executor
    @Override
    public final void dispatch(PendingTask completedTask) {
        // Every nonzero kind takes the default branch.
        switch (kind) {
            case 0: {
                FontApplier applier = new FontApplier(16, this, completedTask, false);
                this.executor.execute(applier);
                return;
            }
            default: {
                FontApplier applier = new FontApplier(22, this, completedTask, false);
                this.executor.execute(applier);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.task.setResult(result);
    }

    @Override
    public void onCanceled() {
        this.task.setCanceled();
    }

    @Override
    public void onFailure(Exception exception) {
        this.task.setException(exception);
    }

    @Override
    public final void rejectSync() {
        // Both branches throw, so a synchronous rejection is never supported, whatever kind is.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
