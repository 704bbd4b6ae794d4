/*
 * Continuation frame tied to one runner: resumeWith stores the result, sets the highest bit of
 * flags and hands itself back to the owner's runContinuation, returning whatever that returns.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase {
    public final ContinuationRunner owner;
    public ContinuationState state;
    public String tag;
    public Object result;
    public int flags;

    public ContinuationImpl(ContinuationRunner owner, ContinuationBase parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        this.flags |= 0b10000000000000000000000000000000;
        return owner.runContinuation(null, this);
    }
}
