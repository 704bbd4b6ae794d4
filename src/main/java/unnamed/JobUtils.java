/*
 * Helpers for coroutine jobs: making a TopLevelNode built with null, throwing a context's
 * cancellation cause, and attaching a cancellation handler.
 */
package unnamed;

public abstract class JobUtils {
    public static TopLevelNode createCompletable() {
        return new TopLevelNode(null);
    }

    public static final void ensureActive(CoroutineContext coroutineContext) {
        ActiveTask job = (ActiveTask) coroutineContext.get(StackTraceTrimmer.contextKey);
        // A context with no job, or with an active job, passes; otherwise the job's cancellation
        // cause is thrown.
        if (job == null || job.isActive()) {
            return;
        }
        throw job.getCancellationCause();
    }

    public static final Scheduled invokeOnCancel(ActiveTask job, boolean flag, JobHolder jobHolder) {
        // SelectInstance jobs take the handler directly; other jobs get it wrapped in a TaskRunner
        // that calls the holder's invoke with the Throwable.
        if (job instanceof SelectInstance) {
            return ((SelectInstance) job).attachHandler(flag, jobHolder);
        }
        return job.registerHandler(jobHolder.isCancellable(), flag, new TaskRunner(1, jobHolder, JobHolder.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0, 3));
    }
}
