/*
 * Message holding five int fields, with a default instance registered when the class initializes.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLiteBase {
    private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
    }
    @Override public final Object dispatchMethod(
            int i,
            GeneratedMessageLiteBase instance) {
        // Cases are i minus 1. An i of 1 gives byte 1, 3 a RawMessageInfo2 with a five-entry
        // object array, 4 a new message, 5 a DefaultInstanceProvider and 6 the default instance.
        // An i of 2, or any other value, returns null.
        switch (i - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
