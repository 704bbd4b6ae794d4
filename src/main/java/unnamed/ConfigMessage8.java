/*
 * Protocol-buffer style message whose dispatch answers numbered requests. It can return the
 * initialized marker, schema info, a new instance, a builder, the shared default instance or the
 * parser. The static block registers the default instance with the base class before any dispatch.
 * The parser is built lazily on first request.
 */
package unnamed;

public final class ConfigMessage8 extends ProtoMessageBase implements ProtoMessageView {
    private static volatile MessageParser PARSER;
    private static final ConfigMessage8 DEFAULT_INSTANCE = new ConfigMessage8();
    private int bitFlags_;
    private int count_;
    private boolean enabled_;
    private ItemMessage items_;

    static {
        ProtoMessageBase.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, ProtoMessageBase protoMessageBase) {
        // Codes are shifted down by one. After the shift, 0 gives byte 1, 2 the schema info, 3 a
        // new message, 4 a builder, 5 the default instance and 6 the parser.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ConfigMessage8();
            }
            if (i2 == 4) {
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                throw null;
            }
            // Double-checked locking on the volatile PARSER means at most one parser is stored,
            // even when threads race on the first call.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (ConfigMessage8.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DefaultParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.A, "", ""});
    }
}
