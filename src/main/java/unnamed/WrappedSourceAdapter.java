/*
 * ProxyBase subclass that passes its ProtoMessage to the base constructor and adds nothing.
 */
package unnamed;

public final class WrappedSourceAdapter extends ProxyBase {
    public WrappedSourceAdapter(ProtoMessage message) {
        super(message);
    }
}
