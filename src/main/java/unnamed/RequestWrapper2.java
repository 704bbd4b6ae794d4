/*
 * Lockable subclass that adds nothing; it only passes the given BaseMessage to the Lockable
 * constructor.
 */
package unnamed;

public final class RequestWrapper2 extends Lockable {
    public RequestWrapper2(BaseMessage message) {
        super(message);
    }
}
