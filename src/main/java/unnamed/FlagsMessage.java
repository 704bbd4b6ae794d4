/*
 * A lite message holding one boolean flag and a bit field. Its default instance is registered with
 * GeneratedMessageLiteBase when the class loads, and newMessageInfo answers the runtime's requests
 * by code.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessageLiteBase {
    private static final FlagsMessage DEFAULT_INSTANCE = new FlagsMessage();
    private int bitField;
    private boolean flag;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(FlagsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object newMessageInfo(int what, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // The request code is shifted down by one, so what=4 reaches case 3 and yields a new empty
        // FlagsMessage, while a code with no case, such as 2, returns null.
        return switch (what - 1) {
            case 0 -> (byte) 1;
            case 2 -> new RawMessageInfo2(
                    DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3 -> new FlagsMessage();
            case 4 -> new LiteBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
