/*
 * Protobuf-lite style message whose default instance is registered at class load and whose
 * operations are served by dispatch.
 */
package unnamed;

public final class ProtoConfig3 extends GeneratedMessageLiteBase {

    private static final ProtoConfig3 DEFAULT_INSTANCE = new ProtoConfig3();

    private int count;
    private boolean enabled;
    private ByteStringValue config = ByteStringValue.EMPTY;
    private float scale;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoConfig3.class, DEFAULT_INSTANCE);
    }

    public ProtoConfig3() {}

    @Override
    public final Object dispatch(int method, GeneratedMessageLiteBase arg) {
        // Codes shift down by one: 1 returns the byte 1, 3 returns message info, 4 a new instance,
        // 5 a provider for the default and 6 the default. Code 2 and every other code return null.
        return switch (method - 1) {
            case 0 -> Byte.valueOf((byte) 1);
            case 1 -> null;
            case 2 -> {
                Object[] params = new Object[] { "", "", "", "" };
                yield new RawMessageInfo2(DEFAULT_INSTANCE, "", params);
            }
            case 3 -> new ProtoConfig3();
            case 4 -> new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
