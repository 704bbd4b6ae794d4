/*
 * Passes a GeneratedMessageLite2 to the MessageBuilder constructor and adds nothing else.
 */
package unnamed;

public final class StateWrapper extends MessageBuilder {
    public StateWrapper(GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }
}
