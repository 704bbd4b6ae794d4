/*
 * A continuation that reports why an awaited job ended. continuationCause first takes the root
 * cause of a job still in its finishing state, then the cause stored in a failed completion state.
 * Otherwise it falls back to the cancellation cause of the holder it is given.
 */
package unnamed;

public final class AwaitContinuation extends ReleaseHandle {
    public final AwaitResultHolder job;

    public AwaitContinuation(ContinuationHandle continuation, AwaitResultHolder abstractCoroutine) {
        super(1, continuation);
        this.job = abstractCoroutine;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable continuationCause(AwaitResultHolder awaitResultHolder) {
        Throwable rootCause;
        Object state = this.job.currentState();
        if ((state instanceof FinishingState) && (rootCause = ((FinishingState) state).rootCause()) != null) {
            return rootCause;
        }
        return state instanceof CompletionFailure ? ((CompletionFailure) state).cause : awaitResultHolder.cancellationCause();
    }
}
