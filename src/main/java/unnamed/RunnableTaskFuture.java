/*
 * Future that runs a wrapped Runnable; if the task throws, the throwable is recorded as the
 * future's failure and then rethrown.
 */
package unnamed;

public final class RunnableTaskFuture extends TaskFutureBase implements Runnable {
    public final Runnable task;

    public RunnableTaskFuture(Runnable runnable) {
        this.task = runnable;
        // getClass on a null runnable throws NullPointerException, so a null task fails at
        // construction.
        runnable.getClass();
    }

    @Override
    public final String pendingToString() {
        String taskText = this.task.toString();
        // The 7 extra characters cover "task=[" and "]"; for example, "abc" gives a capacity of 10
        // and the result "task=[abc]".
        int capacity = taskText.length() + 7;
        StringBuilder builder = new StringBuilder(capacity);
        return StringFormatter.concat(builder, "task=[", taskText, "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
            return;
        } catch (Throwable e) {
            // The failure is stored on the future first, so it is recorded even though the caller
            // of run also receives the throwable.
            this.setFailure(e);
            throw e;
        }
    }
}
