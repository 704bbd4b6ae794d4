/*
 * Wraps another Call and, after it runs, swaps its response for Response.TIMED_OUT once the sink's
 * elapsed time reaches the timeout minus the response's delay. A timeout of zero turns the check
 * off.
 */
package unnamed;

public final class TimeoutCall implements Call
{
    public final Call delegate;
    public final long timeoutMillis;
    
    public TimeoutCall(final long timeoutMillis, final Call delegate) {
        // Negative timeouts are rejected here, so zero is the only value that disables the check.
        Checks.checkArgument("Timeout must be non-negative.", timeoutMillis >= 0L);
        this.timeoutMillis = timeoutMillis;
        this.delegate = delegate;
    }
    
    @Override
    public final long getTimeout() {
        return this.timeoutMillis;
    }
    
    @Override
    public final Response execute(final ByteSink byteSink) {
        final Response execute = this.delegate.execute(byteSink);
        final long timeoutMillis = this.timeoutMillis;
        // With a timeout of 1000 and a delay of 200, an elapsed time of 799 keeps the response and
        // 800 gives TIMED_OUT.
        if (timeoutMillis <= 0L || byteSink.elapsedMillis < timeoutMillis - execute.delayMillis) {
            return execute;
        }
        return Response.TIMED_OUT;
    }
}
