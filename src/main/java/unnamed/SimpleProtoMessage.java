/*
 * Protocol-buffer-lite message with five int fields, mode and limit starting at 1, whose default
 * instance is registered in the static block; dynamicMethod returns the pieces the runtime asks
 * for by index.
 */
package unnamed;

public final class SimpleProtoMessage extends GeneratedMessageLiteBase {
    private static final SimpleProtoMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;
    private int level;
    private int mode = 1;
    private int limit = 1;

    static {
        SimpleProtoMessage simpleProtoMessage = new SimpleProtoMessage();
        DEFAULT_INSTANCE = simpleProtoMessage;
        GeneratedMessageLiteBase.registerDefaultInstance(SimpleProtoMessage.class, simpleProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // The index is shifted down by one: 1 gives the initialized flag 1, 3 the schema info, 4 a
        // new instance, 5 a builder and 6 the default; anything else returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SimpleProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
