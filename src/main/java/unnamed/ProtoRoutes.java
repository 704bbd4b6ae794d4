/*
 * Message class with one shared default instance, which is registered with
 * GeneratedMessageLiteBase when the class loads. dispatch answers framework requests by code: 1
 * gives the byte 1, 2 gives null, 3 gives message info, 4 a new empty message, 5 a builder and 6
 * the default instance.
 */
package unnamed;

public final class ProtoRoutes extends GeneratedMessageLiteBase {
    private static final ProtoRoutes DEFAULT_INSTANCE;
    private ProtoValue value;
    private int bitField0;

    static {
        DEFAULT_INSTANCE = new ProtoRoutes();
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoRoutes.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLiteBase arg1) {
        // Codes are 1-based, so subtracting one maps code 1 to case 0, and any code outside 1 to 6
        // returns null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objectInfo = new Object[]{"", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objectInfo);
            }
            case 3: {
                return new ProtoRoutes();
            }
            case 4: {
                return new LiteBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
