/*
 * Holds the state of one suspended call to SuspendFunctionRunner.call. The L$ fields keep values
 * across suspension and label records the resume point. invokeSuspend stores the result, sets
 * label's top bit while keeping its low bits, then re-enters call with this continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
    public Object L$0;
    public SuspendFunctionRunner L$1;
    public SuspendValue L$2;
    public int label;
    public final SuspendFunctionRunner this$0;
    public Object result;

    public SuspendContinuation3(SuspendFunctionRunner suspendFunctionRunner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = suspendFunctionRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctionRunner.call(this.this$0, null, this);
    }
}
