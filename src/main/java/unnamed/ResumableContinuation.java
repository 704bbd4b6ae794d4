/*
 * Continuation that stores a resumed value and re-enters its owner with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public ResumableContinuation(SuspendOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Feed result into suspension point.
     */
    @Override
    public final Object resume(Object obj) {
        result = obj;
        // Sets the top bit, making label negative, before owner.invoke receives this continuation
        // as its third argument.
        label |= Integer.MIN_VALUE;

        return this.owner.invoke(null, null, this);
    }

    public HandlerFunction type;
    public String name;

}
