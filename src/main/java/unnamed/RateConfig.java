/*
 * Lite message holding a float threshold and an int bitField. The static block registers one
 * shared default instance. dynamicMethod answers the base class's numbered requests with that
 * default, a new instance, a RateConfigBuilder or schema info.
 */
package unnamed;

public final class RateConfig extends GeneratedMessageLiteBase {
    private static final RateConfig DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Every instance, the default included, is built with new, so each starts with threshold 0.01.
     */
    private float threshold = 0.01f;

    static {
        RateConfig rateConfig = new RateConfig();
        DEFAULT_INSTANCE = rateConfig;
        GeneratedMessageLiteBase.registerDefaultInstance(RateConfig.class, rateConfig);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // Request codes start at 1, so i - 1 maps them to cases 0 to 5. For example, i = 4 gives
        // case 3, a fresh RateConfig, and unlisted codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new RateConfig();
            case 4:
                return new RateConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
