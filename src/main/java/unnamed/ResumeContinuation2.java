/*
 * Continuation that stores its resumed value, sets the top bit of resultState and then re-enters
 * owner.runSuspend, passing itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public Object result;
    public int resultState;
    public CallbackHolder callbackHolder;
    public final TaggedHolder owner;

    public ResumeContinuation2(TaggedHolder isolatedScopeFactory, Continuation2 callback) {
        super(callback);
        this.owner = isolatedScopeFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, this);
    }
}
