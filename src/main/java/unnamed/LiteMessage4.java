/*
 * Protobuf-lite style message whose behaviour is reached through dispatch, keyed by an integer
 * operation code. A default instance is created and registered when the class loads, before any
 * dispatch can run.
 */
package unnamed;

public final class LiteMessage4 extends GeneratedMessageLite implements MessageOrBuilder {
    private static volatile MessageParser PARSER;
    private static final LiteMessage4 defaultInstance;

    private boolean enabled;
    private int flags;
    private String name;
    private int version;

    static {
        LiteMessage4 instance = new LiteMessage4();
        defaultInstance = instance;
        GeneratedMessageLite.registerDefaultInstance(LiteMessage4.class, instance);
    }

    public LiteMessage4() {
        this.name = "";
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite arg) {
        // Codes shift down by one: 1 returns the byte 1, 3 returns message info, 4 a new instance,
        // 5 a holder for the default, 6 the default and 7 the parser. Code 2 and any other code
        // end in a NullPointerException.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2: {
                Object[] fields = new Object[]{"", "", ProtoStrings.INFO, "", ""};
                return new RawMessageInfo3(defaultInstance, "", fields);
            }
            case 3:
                return new LiteMessage4();
            case 4:
                return new DefaultInstanceHolder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                // Double-checked locking on the volatile field lazily creates one shared parser,
                // even under concurrent calls.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LiteMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
