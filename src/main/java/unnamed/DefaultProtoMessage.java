/*
 * Protobuf-style message with one string field, two boolean fields and a presence bitfield. Its
 * dispatch serves the GeneratedMessage2 base with the default instance, schema info, new
 * instances, a wrapper and a shared parser.
 */
package unnamed;

public final class DefaultProtoMessage extends GeneratedMessage2 {
    private static final DefaultProtoMessage DEFAULT_INSTANCE = new DefaultProtoMessage();
    private static volatile MessageParser2 PARSER;
    private int bitField;
    private String value = "";
    private boolean hasFlagC;
    private boolean hasFlagD;

    static {
        GeneratedMessage2.registerDefaultInstance(DefaultProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessage2 arg) {
        // The raw code is first mapped through DialogUtils.methodKind. Kind 0 returns 1, while
        // kind 1 and unmapped kinds throw NullPointerException.
        switch (DialogUtils.methodKind(method)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new CallbackWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field ensures a single
                // LazyMessageParser is built and published.
                MessageParser2 cached = PARSER;
                if (cached == null) {
                    synchronized (DefaultProtoMessage.class) {
                        cached = PARSER;
                        if (cached == null) {
                            cached = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = cached;
                        }
                    }
                }
                return cached;
        }
    }
}
