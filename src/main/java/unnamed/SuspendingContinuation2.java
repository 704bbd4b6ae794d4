/*
 * Holds the state that bfa.execute keeps between suspensions: a flow holder, the last resumed
 * result and a label.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public ResultHolder flow;
    public Object result;
    public int label;

    public SuspendingContinuation2(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, leaving its lower bits untouched, before execution is handed
        // back to bfa.execute.
        this.label |= Integer.MIN_VALUE;
        return bfa.execute(null, null, this);
    }
}
