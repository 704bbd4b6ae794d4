/*
 * Holds the state of a suspended call. On resume it stores the incoming result, sets the top bit
 * of state, and re-enters SuspendOperations.run with itself.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
    public Object result;
    public int state;
    public ResultCapture owner;
    public ResultHolder collector;

    public SuspendContinuation5(Continuation2 continuation2) {
        super(continuation2);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SuspendOperations.run(null, this);
    }
}
