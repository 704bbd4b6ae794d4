/*
 * Continuation that keeps state between resumes of the suspending SuspendTasks.execute. On resume,
 * it stores the result and passes itself back to execute.
 */
package unnamed;

public final class SuspendContinuation6 extends ContinuationBase {
    public Object result;
    public int label;
    public ResultCapture state;
    public ResultHolder scope;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before execute is re-entered with this continuation and a
        // null first argument.
        this.label |= Integer.MIN_VALUE;
        return SuspendTasks.execute(null, this);
    }

    public SuspendContinuation6(Continuation2 completion) {
        super(completion);
    }
}
