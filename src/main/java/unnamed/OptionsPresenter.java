/*
 * Forwards seven boolean option setters to an OptionsDelegate held as the proxy's target, calling
 * checkState() before each one. A new option needs both steps plus a matching delegate method.
 */
package unnamed;

public final class OptionsPresenter extends ProxyBase {
    public final void setOptionOne(boolean z) {
        // The cast that follows throws ClassCastException if the target passed to the base
        // constructor is not an OptionsDelegate.
        checkState();
        ((OptionsDelegate) this.target).setOptionOne(z);
    }

    public final void setOptionTwo(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionTwo(z);
    }

    public final void setOptionThree(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionThree(z);
    }

    public final void setOptionFour(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionFour(z);
    }

    public final void setOptionFive(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionFive(z);
    }

    public final void setOptionSix(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionSix(z);
    }

    public final void setOptionSeven(boolean z) {
        checkState();
        ((OptionsDelegate) this.target).setOptionSeven(z);
    }

    public OptionsPresenter(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
