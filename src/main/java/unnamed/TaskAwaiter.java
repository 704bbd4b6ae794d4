/*
 * Awaits a task from suspending code: a finished task yields its result or rethrows its failure,
 * while an unfinished one sets up a cancellable call and registers a completion listener that is
 * handed that call.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class TaskAwaiter {
    public static final Object await(CompletionTask task, SuspendContinuation continuation) {
        try {
            // Order matters: a stored exception wins over cancellation, and cancellation wins over
            // the result.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.canceled) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            CancellableCall call = new CancellableCall(1, ContinuationUtils.intercepted(continuation));
            call.initCancellability();
            task.addOnCompleteListener(SameThreadExecutor.INSTANCE, new DispatchingCallback(16, call));
            return call.getResult();
        } catch (Throwable thrown) {
            // Checked exceptions from the task pass through unchanged via sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
