/*
 * A continuation for SuspendingTask.execute: each resume stores the result, sets the top bit of
 * resultBits and calls execute again with this same object.
 */
package unnamed;

public final class ResumableCall extends Continuation3 {
    public Object result;
    public final SuspendingTask owner;
    public int resultBits;
    public SuspendingTask savedTask;
    public Object state;

    public ResumableCall(SuspendingTask suspendingTask, CallContinuation continuation) {
        super(continuation);
        this.owner = suspendingTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
