/*
 * Insets builder that refreshes the host's implementation when it is built from a host; applyHost
 * does nothing, and setInsets defers to the base class.
 */
package unnamed;

public class InsetsBuilder30 extends InsetsBuilderBase {

    public InsetsBuilder30() {
    }

    public InsetsBuilder30(InsetsHost insetsHost) {
        super(insetsHost);
        insetsHost.impl.refresh();
    }

    @Override
    public void applyHost(InsetsHost insetsHost) {
    }

    @Override
    public void setInsets(int i, InsetValues insetValues) {
        super.setInsets(i, insetValues);
    }
}
