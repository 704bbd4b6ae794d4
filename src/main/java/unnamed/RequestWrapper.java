/*
 * Final Lockable built around a BaseMessage, adding no behaviour of its own.
 */
package unnamed;

public final class RequestWrapper extends Lockable {
    public RequestWrapper(BaseMessage message) {
        super(message);
    }
}
