/*
 * Protocol-buffer-style message holding a string-keyed map of ConfigValue entries. Loading the
 * class creates and registers a static default instance, and dispatch serves it, fresh instances,
 * a builder, schema info and a lazily created parser by operation code. Reads go through
 * getValueOrDefault, while writes must go through getMutableOptions, which first swaps the shared
 * empty map for a mutable copy.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    private static volatile ProtoParser parser;
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Starts as the shared EMPTY map, so it must not be changed in place until getMutableOptions
     * has copied it.
     */
    private MutableOptions options = MutableOptions.EMPTY;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.ProtoMessage
    public final Object dispatch(int i) {
        // Operation codes are one-based; subtracting one maps them onto the case labels, so code 1
        // lands on case 0.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ConfigTypes.TYPE});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates the parser at most once,
                // even when several threads ask at the same time.
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (ConfigMessage.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new StreamMessageParser(DEFAULT_INSTANCE);
                            parser = protoParser;
                        }
                    }
                    return protoParser;
                }
                return protoParser;
        }
    }

    public final ConfigValue getValueOrDefault(String str, ConfigValue configValue) {
        // Dereferences the key so that a null key fails here with NullPointerException rather than
        // inside the map lookup.
        str.getClass();
        ConfigValue configValue2 = (ConfigValue) this.options.get(str);
        if (configValue2 != null) {
            return configValue2;
        }
        return configValue;
    }

    public final MutableOptions getMutableOptions() {
        MutableOptions mutableOptions = this.options;
        if (!mutableOptions.mutable) {
            this.options = mutableOptions.mutableCopy();
        }
        return this.options;
    }
}
