/*
 * A lite protobuf-style message with three int fields; the static block creates the shared default
 * instance and registers it with the base class. dynamicMethod maps the base class's codes: 1
 * returns byte 1, 3 message info, 4 a new empty instance, 5 a builder over the default, 6 the
 * default instance, any other code null.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessageLiteBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int field1_;
    private int field2_;
    private int field3_;

    static  {
        ProtoMessage5 instance = new ProtoMessage5();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage5.class, instance);
    }

    @Override 
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase init) {
        int index = methodToInvoke - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index == 3) {
            return new ProtoMessage5();
        }
        if (index != 4) {
            return index != 5 ? null : DEFAULT_INSTANCE;
        }
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
    }
}
