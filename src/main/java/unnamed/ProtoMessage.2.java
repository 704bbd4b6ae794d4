/*
 * Message type with three int fields. Its class initializer creates and registers one shared
 * default instance, and dispatch answers numbered requests from the base class.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLiteBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int first;
    private int second;
    private int third;

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        GeneratedMessageLiteBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLiteBase other) {
        // Method 1 returns 1 as a byte, 3 returns message info built on the default instance, 4 a
        // new message, 5 a builder and 6 the default itself. Method 2 and any other number return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldNames = new Object[]{"", "", ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", fieldNames);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
