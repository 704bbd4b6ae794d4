/*
 * Message class with three sub-message fields and a presence bit field. The static block builds
 * one default instance and registers it before any other use. dispatchMethod answers runtime
 * requests by an integer code, returning that shared instance, a new empty instance, a builder,
 * message info or a lazily created parser.
 */
package unnamed;

public final class DefaultProtoMessage2 extends LiteMessageBase implements LiteMessageView {
    private static final DefaultProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;

    private LiteMessage4 settings;

    private ProtoMessage21 config;

    private ProtoMessage24 name;

    static {
        DefaultProtoMessage2 defaultProtoMessage2 = new DefaultProtoMessage2();
        DEFAULT_INSTANCE = defaultProtoMessage2;
        LiteMessageBase.registerDefaultInstance(DefaultProtoMessage2.class, defaultProtoMessage2);
    }

    @Override
    public final Object dispatchMethod(int i, LiteMessageBase liteMessageBase) {
        // Codes are shifted down by one before the switch. For example, i == 7 reaches case 6 and
        // returns the parser. Codes with no case, including i == 2, reach default, where throw
        // null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new DefaultProtoMessage2();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // checked again inside it, so concurrent callers end up sharing a single parser
                // instance.
                MessageParser defaultParser = PARSER;
                if (defaultParser == null) {
                    synchronized (DefaultProtoMessage2.class) {
                        defaultParser = PARSER;
                        if (defaultParser == null) {
                            defaultParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                        }
                    }
                }
                return defaultParser;
            default:
                throw null;
        }
    }
}
