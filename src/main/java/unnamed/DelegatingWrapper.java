/*
 * Adds no behavior of its own: it hands the message to BaseMessage's constructor and marks the
 * type with oo6.
 */
package unnamed;

public final class DelegatingWrapper extends BaseMessage implements oo6 {
    public DelegatingWrapper(bn6 message) {
        super(message);
    }
}
