/*
 * Wraps a GeneratedMessageLite by passing it to BaseMessage, adding no behaviour.
 */
package unnamed;

public final class MessageWrapper2 extends BaseMessage implements oo6 {
    public MessageWrapper2(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
