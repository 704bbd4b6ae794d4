/*
 * Forwards an observed job's current state to a completion target when a failure is reported, and
 * declares itself not cancellable.
 */
package unnamed;

public final class FutureCompletion2 extends JobHolder {
    public final ObservedJob future;
    public final CompletionTarget callback;

    public FutureCompletion2(ObservedJob observedJob, CompletionTarget completionTarget) {
        this.future = observedJob;
        this.callback = completionTarget;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    /**
     * The throwable is not read; the state comes from the job itself, unboxed unless it is an
     * exceptional completion.
     */
    @Override
    public final void onFailure(Throwable th) {
        ObservedJob observedJob = this.future;
        Object state = observedJob.currentState();
        // Exceptional states are passed on as they are, others are unboxed first
        if (!(state instanceof ExceptionalCompletion)) {
            state = StateBoxing.unbox(state);
        }
        this.callback.complete(observedJob, state);
    }
}
