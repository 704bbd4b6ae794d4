package unnamed;

public final class ConnectionStub extends BaseMessage implements oo6 {
    public ConnectionStub(bn6 message) {
        super(message);
    }
}
