/*
 * Message type whose one default instance is created and registered in the static block. dispatch
 * takes a request number, shifts it down by one, and returns one of these: the initialized flag,
 * the message info, a new instance, a builder, or the default instance. It returns null for any
 * other number.
 */
package unnamed;

public final class Config extends GeneratedMessageLiteBase {
    private static final Config DEFAULT_INSTANCE;
    private int bitField0;
    private float ratio;

    private int count;
    private ByteStringValue mode = ByteStringValue.EMPTY;

    static {
        Config config = new Config();
        DEFAULT_INSTANCE = config;
        GeneratedMessageLiteBase.registerDefaultInstance(Config.class, config);
    }

    @Override // unnamed.GeneratedMessageLiteBase
    public final Object dispatch(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // An argument of 1 reaches case 0, and an argument of 2 falls to default and gets null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new Config();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
