/*
 * An fc0 that, when n receives a result, stores it and calls owner.c again with itself.
 */
package unnamed;

public final class SuspendingContinuationImpl extends fc0 {
    public Object firstSpill;
    public Object secondSpill;
    public Object thirdSpill;
    public Object result;
    public final f82 owner;
    public int label;

    @Override
    public final Object n(Object object) {
        this.result = object;
        // ORing in Integer.MIN_VALUE sets the top bit of label while keeping its lower bits, which
        // owner.c can inspect on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }

    public SuspendingContinuationImpl(f82 owner, fc0 completion) {
        super(completion);
        this.owner = owner;
    }

}
