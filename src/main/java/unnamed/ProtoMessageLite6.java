/*
 * Protobuf-lite message with two list fields and two int fields. It answers the runtime's requests
 * through dynamicMethod. A single default instance is created and registered when the class loads.
 */
package unnamed;

public final class ProtoMessageLite6 extends GeneratedMessageLiteBase {

    private static final ProtoMessageLite6 DEFAULT_INSTANCE;

    private int bits;
    private IndexedList fieldA;
    private IndexedList fieldB;
    private int flags;

    public ProtoMessageLite6() {
        // Both lists start as the shared empty list, not null.
        this.fieldA = EmptyLazyField.EMPTY;
        this.fieldB = EmptyLazyField.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase other) {
        // The request code is shifted down by one: 0 returns byte 1, 2 builds the message info, 3
        // a new instance, 4 a ProtoWrapper around the default, 5 the default itself, and anything
        // else null. For example, methodToInvoke 6 gives code 5 and returns DEFAULT_INSTANCE.
        int code = methodToInvoke - 1;
        if (code != 0) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return null;
                        }
                        return ProtoMessageLite6.DEFAULT_INSTANCE;
                    }
                    return new ProtoWrapper(ProtoMessageLite6.DEFAULT_INSTANCE);
                }

                return new ProtoMessageLite6();
            }

            Object[] objects = new Object[]{"", "", ProtoFields.class, "", ""};
            ProtoMessageLite6 defaultInstance = ProtoMessageLite6.DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance,
                    "",
                    objects);
        }

        return (byte) 1;
    }

    static {
        // The default must exist before it is registered.
        DEFAULT_INSTANCE = new ProtoMessageLite6();
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessageLite6.class, DEFAULT_INSTANCE);
    }
}
