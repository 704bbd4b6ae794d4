/*
 * Passes a bn6 message to BaseMessage and marks the type as oo6.
 */
package unnamed;

public final class ProtoWrapper2 extends BaseMessage implements oo6 {
    public ProtoWrapper2(bn6 message) {
        super(message);
    }
}
