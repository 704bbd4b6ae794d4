/*
 * Builder-side type whose constructor passes the given bn6 message straight to BaseMessage.
 */
package unnamed;

public final class PreferenceMessageBuilder extends BaseMessage implements oo6 {
    public PreferenceMessageBuilder(bn6 message) {
        super(message);
    }
}
