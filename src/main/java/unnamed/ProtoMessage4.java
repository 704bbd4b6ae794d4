/*
 * Lite message type with an int bit field and three fields, whose behavior is chosen by the
 * integer code passed to dynamicMethod. One default instance is created and registered when the
 * class loads and is shared by the schema info, the builder and the parser. The parser is created
 * lazily on first request and cached in a static volatile field.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0_;
    private int identifier_;
    private String label_ = "";
    private int status_;

    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite target) {
        // The code is shifted down by one. Code 1 returns the byte 1, 3 returns field info, 4 a
        // new empty message, 5 a builder and 6 the default instance, while 7 returns the parser.
        // Code 2 and any other code reach default, where throw null raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageFieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // This is double-checked locking. Once the parser exists, the volatile read
                    // skips the lock, and the second read inside the lock stops two threads from
                    // each creating a parser.
                    MessageParser localParser = parser;
                    if (localParser == null) {
                        synchronized (ProtoMessage4.class) {
                            localParser = parser;
                            if (localParser == null) {
                                localParser = new DefaultParser(DEFAULT_INSTANCE);
                                parser = localParser;
                            }
                        }
                    }

                    return localParser;
                }

            default:
                throw null;
        }
    }
}
