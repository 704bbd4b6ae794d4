/*
 * Continuation for SuspendBlock: resumeWith keeps the resumed value in input, sets the top bit of
 * stateFlags and calls host.execute with a null first argument and itself.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public Object input;
    public final SuspendBlock host;
    public Object result;
    public int stateFlags;
    public SuspendBlock owner;

    public SuspendContinuation4(SuspendBlock suspendBlock, Continuation2 continuation2) {
        super(continuation2);
        this.host = suspendBlock;
    }

    @Override // unnamed.ContinuationBase
    public final Object resumeWith(Object obj) {
        this.input = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.host.execute(null, this);
    }
}
