/*
 * Message with an enabled flag, a count, a limit and a ratio that starts at 0.8; invokeMethod
 * serves the runtime the default instance, new instances, a builder and schema info, but no
 * parser.
 */
package unnamed;

public final class RatioMessage extends GeneratedMessageLiteBase {
    private static final RatioMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private int count;
    private int limit;
    /**
     * The initializer runs for every instance, the default one included, so an unset ratio reads
     * 0.8 rather than 0.
     */
    private float ratio = 0.8f;

    static {
        RatioMessage RatioMessage = new RatioMessage();
        DEFAULT_INSTANCE = RatioMessage;
        GeneratedMessageLiteBase.registerDefault(RatioMessage.class, RatioMessage);
    }

    @Override
    public final Object invokeMethod(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 == 3) {
                    return new RatioMessage();
                }
                if (i1 == 4) {
                    return new DefaultInstanceProvider(DEFAULT_INSTANCE);
                }
                // Any index with no case here, such as 2 or 7, returns null instead of throwing.
                if (i1 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }
}
