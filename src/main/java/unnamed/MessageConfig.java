/*
 * Declares a LiteMessage subtype with one shared default instance, which the static initializer
 * creates and registers with LiteMessage. dynamicMethod answers requests by ordinal, returning
 * that instance, a fresh instance, a BridgeWrapper, schema info or a lazily built parser.
 */
package unnamed;

public final class MessageConfig extends LiteMessage implements LiteMessageOrBuilder {
    private static final MessageConfig defaultInstance;
    private long timestamp_;
    private int count_;
    private static volatile MessageParser parser;

    @Override
    public final Object dynamicMethod(int ordinal, LiteMessage generatedMessageLite) {
        // Subtracting one gives this mapping: ordinal 1 returns the byte 1, 3 schema info, 4 a new
        // instance, 5 a BridgeWrapper, 6 the default instance and 7 the parser.
        int j = ordinal - 1;
        if (j == 0) {
            return (byte) 1;
        }
        if (j != 2) {
            if (j == 3) {
                return new MessageConfig();
            }
            if (j == 4) {
                return new BridgeWrapper(defaultInstance);
            }
            if (j == 5) {
                return defaultInstance;
            }
            if (j == 6) {
                Object obj = parser;
                // Double-checked locking on the class: the volatile field lets the unlocked first
                // read see a fully built parser, and only one parser is ever stored.
                if (obj == null) {
                    synchronized (MessageConfig.class) {
                        obj = parser;
                        if (obj == null) {
                            obj = new DefaultParser(defaultInstance);
                            parser = (MessageParser) obj;
                        }
                    }
                }
                return (MessageParser) obj;
            }
            // Every other ordinal, 2 included, throws a NullPointerException.
            throw null;
        }
        return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", ""});
    }

    static {
        MessageConfig defaultConfig = new MessageConfig();
        defaultInstance = defaultConfig;
        LiteMessage.registerDefaultInstance(MessageConfig.class, defaultConfig);
    }

    public static MessageConfig getDefaultInstance() {
        return defaultInstance;
    }
}
