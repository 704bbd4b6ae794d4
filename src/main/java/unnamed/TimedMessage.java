/*
 * Lite protobuf message with two long fields. Through dynamicMethod it exposes its default
 * instance, schema info, a builder, and a shared parser created on first use.
 */
package unnamed;

/**
 * Proto message with two long fields.
 */
public final class TimedMessage extends LiteMessageBase implements LiteMessageView {
    private static volatile MessageParser PARSER = null;
    private static final TimedMessage DEFAULT_INSTANCE = new TimedMessage();
    // Message fields are read reflectively by the message schema.
    private long zzf;
    private long zzg;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        LiteMessageBase.registerDefaultInstance(TimedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int n, LiteMessageBase drainer) {
        // Dispatches on n - 1. 0 returns byte 1, 2 returns schema info, 3 a new instance, 4 a
        // builder on the default, 5 the default, and 6 the parser. Any other value throws
        // NullPointerException through throw null.
        int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 == 4) {
                        return new LiteMessageBuilder(DEFAULT_INSTANCE);
                    }
                    if (n2 != 5) {
                        if (n2 != 6) {
                            throw null;
                        }
                        // Uses double-checked locking. Because PARSER is volatile, other threads
                        // see the parser fully built, and the class lock ensures only one
                        // DefaultParser is ever created.
                        MessageParser messageParser = PARSER;
                        if (messageParser == null) {
                            synchronized (TimedMessage.class) {
                                MessageParser parser = PARSER;
                                if (parser == null) {
                                    DefaultParser protobufParser = new DefaultParser(DEFAULT_INSTANCE);
                                    PARSER = protobufParser;
                                    return protobufParser;
                                }

                                return parser;
                            }
                        }
                        return messageParser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new TimedMessage();
            }

            Object[] arrobject = new Object[]{"", ""};
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", arrobject);
        }
        return (byte) (1);
    }
}
