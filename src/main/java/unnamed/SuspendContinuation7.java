/*
 * Resumes owner's suspend function. invokeSuspend stores the result, sets the high bit of label
 * and calls owner.invoke again with this continuation. The high bit lets owner.invoke tell a
 * resumption apart from a fresh call.
 */
package unnamed;

public final class SuspendContinuation7 extends ContinuationBase {
    public int label;
    public Object result;
    public final SuspendOperation owner;

    public SuspendContinuation7(SuspendOperation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
