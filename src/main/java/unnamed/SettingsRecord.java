/*
 * Lite message with one bit field and two nested messages, CoreSettings and ConfigMessage, all
 * reached through dispatch. There, method minus one selects the marker, schema info, a new
 * instance, a builder, the default instance or a parser. The default instance is registered when
 * the class loads, and the parser is built once and then shared.
 */
package unnamed;

// Proto-lite message holding a CoreSettings and a ConfigMessage.
public final class SettingsRecord extends BaseLiteMessage implements ProtoMessageOrBuilder {
    private static volatile MessageParser PARSER;
    private static final SettingsRecord DEFAULT_INSTANCE = new SettingsRecord();
    private int bitField0;
    private CoreSettings payload;
    private ConfigMessage settings;

    static {
        BaseLiteMessage.registerDefaultInstance(SettingsRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, BaseLiteMessage arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] info = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3:
                return new SettingsRecord();
            case 4:
                return new SettingsRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Lazily created parser (double-checked locking)
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Method 2 and any unlisted value throw a NullPointerException.
                throw null;
        }
    }
}
