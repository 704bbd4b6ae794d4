/*
 * A generated lite protobuf message with three sub-message fields and a bit field. Its shared
 * default instance is registered with bn6 when the class loads. q switches on a method number and
 * returns one of these: a byte 1, message info, a new instance, an adapter over the default, the
 * default itself, or the parser.
 */
package unnamed;

public final class ProtoMessageLite3 extends bn6 implements oo6 {

    private static final ProtoMessageLite3 DEFAULT_INSTANCE;
    private ProtoMessage24 protoMessage24;
    private ProtoMessage16 protoMessage16;
    private ProtoMessage5 protoMessage5;
    private int bitField;

    static {
        ProtoMessageLite3 protoMessageLite3 = new ProtoMessageLite3();
        DEFAULT_INSTANCE = protoMessageLite3;
        bn6.m(ProtoMessageLite3.class, protoMessageLite3);
    }

    @Override
    public final Object q(int method, bn6 instance) {
        // The switch uses method minus one, so method 1 maps to case 0. Method 2 (case 1) and any
        // unlisted number reach the default, which throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessageLite3();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessageLite3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    /**
     * Declared volatile so that a parser published inside the lock is seen fully built by threads
     * that read it outside the lock.
     */
    private static volatile MessageParser PARSER;
}
