/*
 * Message type with no fields of its own whose dynamicMethod answers by number: 1 gives byte 1, 3
 * a RawListInfo with a null object array, 4 a new instance, 5 a builder over the default, 6 the
 * shared default, and any other number null.
 */
package unnamed;

public final class EmptyProtoMessage extends ProtoMessageBase implements ProtoMessageMarker {
    private static final EmptyProtoMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EmptyProtoMessage();
        ProtoMessageBase.registerDefault(EmptyProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase msg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawListInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new EmptyProtoMessage();
            case 4:
                return new EmptyMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
