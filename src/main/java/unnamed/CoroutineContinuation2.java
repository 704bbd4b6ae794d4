/*
 * Holds the state of one suspend call in SuspendFunctionRunner. Its public fields keep a receiver,
 * an argument, a key, a state holder, a flag and an index, and invokeSuspend sends control back
 * into runSuspend with this same object.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineContinuation2 extends ContinuationBase {
    public Object savedReceiver;
    public Object savedArgument;
    public Serializable savedKey;
    public ResultHolder savedState;
    public boolean savedFlag;
    public int savedIndex;
    public Object result;
    public int labelBits;
    public final SuspendFunctionRunner owner;

    public CoroutineContinuation2(SuspendFunctionRunner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit keeps the lower bits of labelBits intact and adds a flag for
        // runSuspend, which receives this object.
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendFunctionRunner.runSuspend(this.owner, false, this);
    }
}
