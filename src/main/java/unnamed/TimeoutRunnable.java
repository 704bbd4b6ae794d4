/*
 * Runnable that, when run, calls CoroutineDelay.cancel on its context and then completes the
 * wrapped continuation exceptionally with a TimeoutCancellationException that names the timeout;
 * describe appends the timeout to the inherited description.
 */
package unnamed;

public final class TimeoutRunnable extends DispatchedContinuation implements Runnable {

    public final long timeoutMillis;

    public TimeoutRunnable(long timeoutMillis, ContinuationBase uCont) {
        super(uCont, uCont.getContext());
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String describe() {
        return super.describe() + "(timeMillis=" + timeoutMillis + ")";
    }

    @Override
    public final void run() {
        CoroutineDelay.cancel(context);
        String message = "Timed out waiting for " + timeoutMillis + " ms";
        completeExceptionally(new TimeoutCancellationException(message, this));
    }
}
