/*
 * MessageView that hands its MessageInstance directly to the BaseMessage2 constructor.
 */
package unnamed;

public final class ProxyRequest
        extends BaseMessage2
        implements MessageView {
    public ProxyRequest(MessageInstance message) {
        super(message);
    }
}
