/*
 * Future that runs a wrapped Runnable and records any throwable as its exception before rethrowing
 * it to the caller.
 */
package unnamed;

public final class RunnableTask extends TaskFuture implements Runnable {
    public final Runnable task;

    public RunnableTask(Runnable runnable) {
        // A null runnable fails here with NullPointerException rather than later in run.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String describe() {
        return StringFormatter.format("task=[", this.task.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable error) {
            setException(error);
            throw error;
        }
    }
}
