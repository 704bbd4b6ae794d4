/*
 * Builder that only hands the given message instance to its base class.
 */
package unnamed;

public final class ForwardingWrapper2 extends BuilderBase {

    public ForwardingWrapper2(final WrappedMessage instance) {
        super(instance);
    }
}
