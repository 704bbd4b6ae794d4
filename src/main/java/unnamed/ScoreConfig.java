/*
 * Message class with a scale defaulting to 1.0, a threshold defaulting to 0.3, presence bits, a
 * nested config and a level number. One default instance is built and registered when the class
 * loads.
 */
package unnamed;

public final class ScoreConfig extends GeneratedMessageLiteBase {
    private static final ScoreConfig DEFAULT_INSTANCE;

    private double scale = 1.0;
    private float threshold = 0.3f;
    private int bitField0;
    private NestedConfig nestedConfig;
    private int levelValue;

    static {
        ScoreConfig instance = new ScoreConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLiteBase.registerDefaultInstance(ScoreConfig.class, instance);
    }

    @Override
    public final Object handleOperation(int i, GeneratedMessageLiteBase i2) {
        // Codes are shifted down by one. Code 1 yields the byte 1, code 4 a new instance, code 5 a
        // builder on the default instance and code 6 the default itself. Code 7 and every other
        // code, including 2, give null, so no parser is offered.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ScoreConfig();
            case 4:
                return new ScoreConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
            default:
                return null;
        }
    }
}
