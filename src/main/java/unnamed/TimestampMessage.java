/*
 * Generated-message-style holder of a long seconds value and an int nanos value, reached only
 * through dispatch. Loading the class creates and registers the default instance. dispatch maps
 * its code through DialogUtils.typeOf onto cases that return byte 1, schema info, a new instance,
 * a builder, the default instance or a lazily built shared parser.
 */
package unnamed;

public final class TimestampMessage extends GeneratedMessage2 {
    private static volatile MessageParser2 parser;
    private static final TimestampMessage DEFAULT_INSTANCE;
    private long seconds_;
    private int nanos_;

    static {
        TimestampMessage timestampMessage = new TimestampMessage();
        DEFAULT_INSTANCE = timestampMessage;
        GeneratedMessage2.registerDefaultInstance(TimestampMessage.class, timestampMessage);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // The case label is whatever DialogUtils.typeOf returns for the code; labels without a
        // case of their own throw.
        switch (DialogUtils.typeOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new SchemaInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new TimestampMessage();
            case 4:
                return new CallbackWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 messageParser2 = parser;
                // The parser is created at most once under the class lock, and the volatile field
                // publishes it to other threads.
                if (messageParser2 == null) {
                    MessageParser2 messageParser22;
                    synchronized (TimestampMessage.class) {
                        messageParser22 = parser;
                        if (messageParser22 == null) {
                            messageParser22 = new LazyMessageParser(DEFAULT_INSTANCE);
                            parser = messageParser22;
                        }
                    }
                    return messageParser22;
                }
                return messageParser2;
        }
    }
}
