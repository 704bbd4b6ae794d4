/*
 * Continuation state for a step method of ViewModelProviderImpl, holding the values and label that
 * must survive a suspension.
 */
package unnamed;

public final class ResumableState extends ContinuationBase {
    public ViewModelProviderImpl currentStep;
    public ScopeHandle scope;
    public final ViewModelProviderImpl owner;
    public Object result;
    public int label;

    public ResumableState(ViewModelProviderImpl viewModelProviderImpl, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = viewModelProviderImpl;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume, so runStep can tell it apart
        // from a first call before it re-enters.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStep(this);
    }
}
