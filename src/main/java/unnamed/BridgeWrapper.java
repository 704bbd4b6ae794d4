/*
 * Passes a bn6 message to BaseMessage and adds no behaviour.
 */
package unnamed;

public final class BridgeWrapper extends BaseMessage implements oo6
{
    public BridgeWrapper(final bn6 message) {
        super(message);
    }
}
