/*
 * A lite message with flags, a version, a nested config section, a weight, a priority and two
 * booleans. Its shared default instance is created and registered when the class loads. The base
 * class calls dispatch with an operation code and gets back a constant 1, schema info, a new
 * instance, a builder, the default instance or a lazily built parser.
 */
package unnamed;

public final class ConfigMessage12 extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ConfigMessage12 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int flags;
    private int version;
    private ConfigSection config;
    private float weight;
    private int priority;
    private boolean enabled;
    private boolean active;

    static {
        // The default instance is registered once, at class load, so the base class can look it up
        // by class.
        ConfigMessage12 configMessage12 = new ConfigMessage12();
        DEFAULT_INSTANCE = configMessage12;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage12.class, configMessage12);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite extensions) {
        // Codes are 1-based. Code 2, and any code outside 1 to 7, reach throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", CapabilityLevel.LEVEL_23, "", "", "", "", ""});
            case 3:
                return new ConfigMessage12();
            case 4:
                return new ConfigMessage12Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking. PARSER is volatile, so a parser built inside the
                // lock is fully visible to other threads, and only the first caller builds one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ConfigMessage12.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
        }
    }
}
