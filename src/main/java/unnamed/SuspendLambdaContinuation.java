/*
 * Resumes a suspending task: each invokeSuspend stores the incoming result, sets the top bit of
 * labelBits and re-enters the owner's execute with this continuation.
 */
package unnamed;

public final class SuspendLambdaContinuation extends ContinuationBase {
    public final SuspendingTask owner;
    public Object result;
    public int labelBits;

    public SuspendLambdaContinuation(SuspendingTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
