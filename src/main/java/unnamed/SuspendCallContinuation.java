/*
 * Continuation that, when resumed, stores the resumed value in input, sets the top bit of
 * stateFlags and re-enters SuspendCallBody.call with itself as the continuation.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public Object input;
    public final SuspendCallBody host;
    public int stateFlags;

    public SuspendCallContinuation(SuspendCallBody suspendCallBody, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = suspendCallBody;
    }

    @Override // unnamed.ContinuationBase
    public final Object resumeWith(Object obj) {
        this.input = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return SuspendCallBody.call(this.host, this);
    }
}
