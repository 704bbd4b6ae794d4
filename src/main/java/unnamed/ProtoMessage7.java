/*
 * A protobuf-lite style message holding a bit field and four message-typed fields, whose default
 * instance is registered with the base class when the class loads. dynamicMethod answers the base
 * class's numbered requests.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLiteBase {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoRoutes header;
    private ProtoBody body;
    private ProtoValue sourceField;
    private ProtoValue targetField;

    static {
        ProtoMessage7 protoMessage7 = new ProtoMessage7();
        DEFAULT_INSTANCE = protoMessage7;
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage7.class, protoMessage7);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLiteBase other) {
        // The switch is on method - 1. Request 1 returns 1, reporting the message as always
        // initialized; 3 returns field layout info built on the default instance; 4 a new empty
        // message; 5 a builder over the default instance; 6 the default instance. Request 2 and
        // any other number give null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo2(ProtoMessage7.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ProtoMessage7();
            }
            case 4: {
                return new LiteBuilder(ProtoMessage7.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage7.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
