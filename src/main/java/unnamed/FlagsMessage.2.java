/*
 * Lite message with three boolean fields and a presence bit field, all reached through dispatch.
 * The index from DialogUtils.toIndex picks one result: the initialized marker, schema info, a new
 * instance, a builder, the default instance or a shared parser. The default instance is registered
 * when the class loads. The parser is created on the first request and reused after that.
 */
package unnamed;

// Proto-lite message exposing three boolean flags.
public final class FlagsMessage extends ProtoLiteMessage {
    private static volatile ProtoParser PARSER;
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();

    private int bitField0;
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    static {
        ProtoLiteMessage.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, ProtoLiteMessage instance) {
        switch (DialogUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] rawInfo = {"", "", "", ""};
                FlagsMessage defaultInstance = FlagsMessage.DEFAULT_INSTANCE;
                return new RawSchemaInfo(defaultInstance, "", rawInfo);
            }
            case 3:
                return new FlagsMessage();
            case 4:
                return new FlagsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                // Default instance singleton
                return FlagsMessage.DEFAULT_INSTANCE;
            case 6: {
                // Lazy-initialized parser instance (double-checked locking).
                ProtoParser parser = PARSER;
                // The volatile field is read into a local so it is read only once. The second
                // check inside the lock stops two threads that both saw null from each building a
                // parser.
                if (parser == null) {
                    ProtoParser newParser;
                    synchronized (FlagsMessage.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                        }
                    }
                    parser = newParser;
                }
                return parser;
            }
            default:
                // Unlisted indexes, including 1, throw a NullPointerException through throw null.
                throw null;
        }
    }
}
