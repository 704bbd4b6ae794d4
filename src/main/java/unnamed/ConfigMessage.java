/*
 * Lite protobuf message holding one int field and one ConfigEntry field. Its shared default
 * instance is built and registered when the class loads.
 */
package unnamed;

/**
 * Proto message with a single nested message field.
 */
public final class ConfigMessage extends GeneratedMessageLiteBase {
    // Message fields are read reflectively by the message schema.
    private int zbd;

    private static final ConfigMessage DEFAULT_INSTANCE;

    private ConfigEntry zbe;

    @Override
    public final Object dynamicMethod(int n, GeneratedMessageLiteBase drainer) {
        // Dispatches on n - 1. 0 returns byte 1, 2 returns schema info, 3 a new instance, 4 a
        // builder seeded from the default, and 5 the default. Any other value returns null. For
        // example, n = 5 gives index 4, so the result is a LiteBuilder.
        int index = n - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index == 4) {
                        return new LiteBuilder(DEFAULT_INSTANCE);
                    }
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ConfigMessage();
            }

            Object[] nestedInfo = new Object[]{"", ""};
            RawMessageInfo2 rawMessageInfo = new RawMessageInfo2(
                    DEFAULT_INSTANCE,
                    "",
                    nestedInfo
            );

            return rawMessageInfo;
        }

        return (byte) 1;
    }

    /**
     * The builder, schema and default branches all read DEFAULT_INSTANCE, which is set here.
     */
    static
    {
        ConfigMessage config = new ConfigMessage();

        DEFAULT_INSTANCE = config;

        registerDefaultInstance(ConfigMessage.class, config);
    }
}
