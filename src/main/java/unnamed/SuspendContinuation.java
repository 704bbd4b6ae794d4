/*
 * Continuation frame that stores the resume result, marks itself as resumed and re-enters
 * SuspendOwner.invokeSuspend with itself as the argument.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public final SuspendOwner owner;
    public Object param1;
    public SpilledValue param2;
    public SpilledValue param3;

    public SuspendContinuation(SuspendOwner owner2, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner2;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.param1 = obj;
        // ORing in the sign bit leaves the lower label bits intact; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.invokeSuspend(this.owner, this);
    }
}
