/*
 * Protobuf-lite style message whose dynamicMethod answers framework requests by number, with a
 * default instance registered when the class loads.
 */
package unnamed;

public final class ProtoMessage11 extends GeneratedMessageLiteBase {
    private int bitField0_;
    private ProtoSettings settings_;
    private UnknownFieldSet unknownFields = UnknownFieldSets.EMPTY;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLiteBase arg) {
        // The switch runs on method minus one, so method 1 hits case 0 and returns byte 1; numbers
        // outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                Object[] objectArray = {"", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objectArray);

            case 3:
                return new ProtoMessage11();

            case 4:
                return new ImmutableWrapper(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }

    private static final ProtoMessage11 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoMessage11();
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage11.class, DEFAULT_INSTANCE);
    }
}
