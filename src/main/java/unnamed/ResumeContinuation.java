/*
 * Continuation used by ResumeOwner.run. invokeSuspend stores the resumed result, sets the sign bit
 * of label and calls run again with this object as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
    public final ResumeOwner outer;
    public CoroutineFrame frame;
    public String name;
    public long stateIndex;
    public Object result;
    public int label;

    public ResumeContinuation(ResumeOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ResumeOwner.run(this.outer, null, this);
    }
}
