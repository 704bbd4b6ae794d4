/*
 * Continuation that records the value it is resumed with, sets the top bit of stateBits, and
 * re-enters body.invoke with itself so the suspend body continues from its saved state.
 */
package unnamed;

public final class SuspendingContinuation3 extends ContinuationBase {
    public int stateBits;
    public Object result;
    public ContinuationOwner owner;
    public SuspendBody bodyCache;
    public final SuspendBody body;
    public boolean completed;

    public SuspendingContinuation3(SuspendBody bodyContinuation, ContinuationBase continuation) {
        super(continuation);
        body = bodyContinuation;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower state bits intact.
        stateBits |= Integer.MIN_VALUE;
        return body.invoke(null, this);
    }
}
