/*
 * Generated-style message with a name string, a list of entries and a bit field, whose static
 * initializer creates and registers a shared default instance. invokeMethod answers by the index
 * that DialogUtils.methodIndex derives from method: index 0 gives byte 1, 2 a message-info object,
 * 3 a new instance, 4 a wrapper over the default instance, 5 the default instance itself, and 6 a
 * parser created once.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessage2 {

    private static final ProtoConfig2 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0_;
    private String name_ = "";
    private ListField entries_ = EmptyList.EMPTY;

    static {
        // The default instance is assigned before registration, so it exists by the time it is
        // registered under this class.
        ProtoConfig2 protoConfig2 = new ProtoConfig2();
        DEFAULT_INSTANCE = protoConfig2;
        GeneratedMessage2.registerDefaultInstance(ProtoConfig2.class, protoConfig2);
    }

    @Override
    public final Object invokeMethod(int method, GeneratedMessage2 message) {
        switch (DialogUtils.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Index 1 and any unlisted index end in throw null, which raises a
                // NullPointerException.
                throw null;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfig2();
            case 4:
                return new CallbackWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER is read once without the lock, then read again under the
                // class lock, so racing threads all get the same single LazyMessageParser.
                MessageParser2 parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ProtoConfig2.class) {
                    MessageParser2 lockedParser = PARSER;
                    if (lockedParser != null) {
                        return lockedParser;
                    }
                    LazyMessageParser lazyMessageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                    PARSER = lazyMessageParser;
                    return lazyMessageParser;
                }
        }
    }
}
