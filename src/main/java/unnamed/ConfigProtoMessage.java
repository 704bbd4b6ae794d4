/*
 * Protobuf-lite message with three nested message fields and a presence bitfield. All runtime
 * behaviour goes through dispatch, which the GeneratedMessageLite base calls with a method code.
 */
package unnamed;

public final class ConfigProtoMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ConfigProtoMessage DEFAULT_INSTANCE = new ConfigProtoMessage();
    private static volatile MessageParser PARSER;
    private int bitField;
    private ProtoMessage24 settings;
    private PolicyProto policy;
    private ExtrasProto extras;

    static {
        // Registers the shared default instance with the base class when the class loads.
        GeneratedMessageLite.registerDefaultInstance(ConfigProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite arg) {
        // Codes are 1-based: code 1 gives the initialized flag 1, code 3 the schema info, code 4 a
        // new empty message, code 5 an AdapterWrapper over the default, code 6 the default
        // instance and code 7 the parser. Code 2 and any unknown code throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigProtoMessage();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field builds one DefaultParser,
                // even when several threads ask at once.
                MessageParser cached = PARSER;
                if (cached == null) {
                    synchronized (ConfigProtoMessage.class) {
                        cached = PARSER;
                        if (cached == null) {
                            cached = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = cached;
                        }
                    }
                }
                return cached;
        }
    }
}
