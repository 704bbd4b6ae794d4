/*
 * Defines a message type with two int and two long fields whose operations run through dispatch by
 * numeric code. One default instance is built and registered with the base class at class load,
 * and dispatch returns it, wraps it or builds a fresh instance.
 */
package unnamed;

public final class DynamicProtoMessage extends GeneratedMessageLiteBase {

    private static final DynamicProtoMessage defaultInstance;

    static {
        DynamicProtoMessage message = new DynamicProtoMessage();
        defaultInstance = message;
        GeneratedMessageLiteBase.registerDefaultInstance(DynamicProtoMessage.class, message);
    }

    private int intField1;
    private int intField2;
    private long longField1;
    private long longField2;

    @Override
    public final Object dispatch(int operation, GeneratedMessageLiteBase arg2) {
        // Codes shift down by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // provider around the default, 6 the default itself; 2 and any other code give null.
        int operation2 = operation - 1;
        if (operation2 != 0) {
            if (operation2 == 2) {
                Object[] args = {"", "", "", ""};
                final DynamicProtoMessage defaultInstance = DynamicProtoMessage.defaultInstance;

                RawMessageInfo2 rawMessageInfo = new RawMessageInfo2(defaultInstance, "", args);

                return rawMessageInfo;
            }
            if (operation2 == 3) {
                return new DynamicProtoMessage();
            }
            if (operation2 == 4) {
                return new DefaultInstanceProvider(DynamicProtoMessage.defaultInstance);
            }
            if (operation2 == 5) {
                return DynamicProtoMessage.defaultInstance;
            }
            return null;
        }
        return (byte) 1;
    }

}
