/*
 * A Call that in mode 1 wraps a TimeoutCall using a fixed-duration policy built from the same
 * timeout. In other modes it wraps a mode-1 instance of itself and turns that instance's outcome
 * into SUCCESS, RETRY or FAILURE. getTimeout reaches through either layout to the TimeoutCall's
 * timeoutMs.
 */
package unnamed;

public final class RateLimiter implements Call {
    public final int mode;
    public final Call delegate;

    public RateLimiter(long timeoutMs, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.delegate = new TimeoutCall(timeoutMs, new FixedDurationPolicy(timeoutMs));
                break;
            default:
                // A mode other than 1 builds one inner mode-1 instance, giving two layers over the
                // TimeoutCall.
                this.delegate = new RateLimiter(timeoutMs, 1);
                break;
        }
    }

    @Override
    public final long getTimeout() {
        switch (this.mode) {
            case 0:
                return ((TimeoutCall) ((RateLimiter) this.delegate).delegate).timeoutMs;
            default:
                return ((TimeoutCall) this.delegate).timeoutMs;
        }
    }

    @Override
    public final Response execute(ByteSink byteSink) {
        Call original = this.delegate;
        switch (this.mode) {
            case 0:
                // A failed call gives RETRY only when the sink's error is an HttpError whose kind
                // is above 0. Any other error, or a kind of 0 or below, gives FAILURE.
                if (!((TimeoutCall) ((RateLimiter) original).delegate).execute(byteSink).successful) {
                    Throwable error = (Throwable) byteSink.error;
                    if (!(error instanceof HttpError) || ((HttpError) error).kind <= 0) {
                        return Response.FAILURE;
                    }
                    return Response.RETRY;
                }
                return Response.SUCCESS;
            default:
                return ((TimeoutCall) original).execute(byteSink);
        }
    }
}
