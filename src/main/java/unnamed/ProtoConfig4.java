/*
 * Defines a protobuf-lite message with a single default instance, registered on class load. It
 * answers the runtime's requests through dynamicMethod, whose argument is shifted down by one
 * before dispatch.
 */
package unnamed;

public final class ProtoConfig4 extends GeneratedMessageLite implements MessageOrBuilder {

    private static volatile MessageParser PARSER;
    private static final ProtoConfig4 DEFAULT_INSTANCE = new ProtoConfig4();

    private int bitField0;
    private ConfigEntry config;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig4.class, DEFAULT_INSTANCE);
    }

    public ProtoConfig4() {
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // After the shift, 0 reports the initialized status as 1, 2 gives the message info, 3 a
        // new instance, 4 a builder, 5 the default instance and 6 the parser. Any other value,
        // including 1, ends in a throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoConfig4();
            case 4:
                return new BridgeWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Double-checked locking on the class: the volatile PARSER is read again inside the
            // lock, so only one DefaultParser is ever stored.
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    ProtoConfig4 protoConfig4 = DEFAULT_INSTANCE;
                    synchronized (ProtoConfig4.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(protoConfig4);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
