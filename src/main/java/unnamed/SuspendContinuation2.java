package unnamed;

/**
 * Continuation that re-enters delegate.handle with itself on resume; result holds the value it
 * resumed with.
 */
public final class SuspendContinuation2 extends fc0 {
    public Object result;
    public int label;
    public final ConfirmListener delegate;
    public CoroutineStateHolder owner;
    public ConfirmListener scope;

    public SuspendContinuation2(ConfirmListener coroutine, dc0 continuation) {
        super(continuation);
        this.delegate = coroutine;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Flags the resumed call so the delegate continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handle(null, this);
    }
}
