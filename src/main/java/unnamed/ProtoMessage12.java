/*
 * A protobuf-lite style message whose single default instance is registered with
 * GeneratedMessageLiteBase when the class loads.
 */
package unnamed;

public final class ProtoMessage12 extends GeneratedMessageLiteBase {
    private static final ProtoMessage12 DEFAULT_INSTANCE;
    private int bitField;
    private float ratio;
    private ByteStringValue payload = ByteStringValue.EMPTY;

    static {
        ProtoMessage12 protoMessage12 = new ProtoMessage12();
        DEFAULT_INSTANCE = protoMessage12;
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage12.class, protoMessage12);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase arg) {
        // methodToInvoke 1 returns (byte) 1, 3 the message info built on the default instance, 4 a
        // fresh instance, 5 a builder seeded with the default, and 6 the default itself; 2 and any
        // other value return null.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder12(DEFAULT_INSTANCE);
                }
                return new ProtoMessage12();
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
