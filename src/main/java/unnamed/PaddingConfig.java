/*
 * Message class for six float padding and margin values plus a version number, driven by an
 * operation dispatcher. A default instance is registered when the class loads. New instances start
 * from the field defaults: 10 for top, bottom and both margins, and 5 for left and right.
 */
package unnamed;

public final class PaddingConfig extends GeneratedMessageLiteBase {
    /**
     * Static initializers run in textual order, so this exists before the static block registers
     * it.
     */
    private static final PaddingConfig DEFAULT_INSTANCE = new PaddingConfig();
    private int version;
    private float topPadding = 10.0F;
    private float bottomPadding = 10.0F;
    private float leftPadding = 5.0F;
    private float rightPadding = 5.0F;
    private float startMargin = 10.0F;
    private float endMargin = 10.0F;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(PaddingConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase other) {
        // After subtracting one: 0 gives the byte 1, 2 the message info, 3 a new instance with the
        // defaults above, 4 a PaddingConfigBuilder over the default instance, 5 the default
        // instance, and anything else null.
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            return null;
                        }
                        return PaddingConfig.DEFAULT_INSTANCE;
                    }
                    return new PaddingConfigBuilder(PaddingConfig.DEFAULT_INSTANCE);
                }
                return new PaddingConfig();
            }
            // Seven-entry object table passed to RawMessageInfo2 along with the default instance.
            Object[] os = {"", "", "", "", "", "", ""};
            PaddingConfig defaultInstance = PaddingConfig.DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance,
                    "",
                    os);
        }
        return (byte) 1;
    }
}
