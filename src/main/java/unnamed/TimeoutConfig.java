/*
 * Lite message with a timeout in milliseconds, a retry count, four float fields and a bitField.
 * The static block registers one shared default instance. dynamicMethod returns that default, a
 * new instance, a TimeoutConfigBuilder or schema info, depending on the request number.
 */
package unnamed;

public final class TimeoutConfig extends GeneratedMessageLiteBase {
    private static final TimeoutConfig DEFAULT_INSTANCE;
    private float lowerBound;
    private int bitField;
    private int retryCount;
    private float upperBound;
    private float scale;
    private float ratio;
    /**
     * Only timeoutMillis has a non-zero initializer. A new or default instance reports 15000,
     * while the other numbers start at zero.
     */
    private int timeoutMillis = 15000;

    static {
        TimeoutConfig timeoutConfig = new TimeoutConfig();
        DEFAULT_INSTANCE = timeoutConfig;
        GeneratedMessageLiteBase.registerDefaultInstance(TimeoutConfig.class, timeoutConfig);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // i - 1 selects the case. For example, i = 5 returns a TimeoutConfigBuilder over the
        // default and i = 6 the default itself. A code of 2 or any unlisted code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The schema info gets the default instance and an object array in which two
                // positions hold FieldVerifiers entries.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", FieldVerifiers.firstVerifier, "", FieldVerifiers.secondVerifier, ""});
            case 3:
                return new TimeoutConfig();
            case 4:
                return new TimeoutConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
