/*
 * Defines another protobuf-lite message, registered as its class's default instance. dynamicMethod
 * maps request codes the same way, describes the schema with ConfigMessage9, and returns null for
 * unhandled codes instead of throwing.
 */
package unnamed;

public final class ProtoMessage22 extends GeneratedMessageLiteBase {

    private static final ProtoMessage22 DEFAULT_INSTANCE = new ProtoMessage22();

    private FieldValue unknownFields;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage22.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage22() {
        // Starts with the shared empty field value rather than null.
        FieldValue fieldValue = EmptyLazyField.EMPTY;
        this.unknownFields = fieldValue;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // Code n is handled as case n-1. For example, 4 lands on case 3 and yields a fresh
        // message, and 6 lands on case 5 and yields the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ConfigMessage9.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessage22();
            case 4:
                return new ProtoMessage22Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
