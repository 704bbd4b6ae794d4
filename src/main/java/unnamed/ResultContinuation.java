/*
 * Continuation for a suspending ResumeOwner call: on resume it stores the result, sets label's
 * sign bit (label 1 becomes 0x80000001) and reenters ResumeOwner.continueFrom with itself.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public int label;
    public final ResumeOwner owner;
    public Object result;
    public Object savedState;
    public long savedOffset;

    public ResultContinuation(ResumeOwner resumeOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = resumeOwner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ResumeOwner.continueFrom(this.owner, this);
    }
}
