/*
 * Message type with int, byte-string, float and string fields, which registers its default
 * instance with gk4 at class load.
 */
package unnamed;

public final class ProtoMessageLite5 extends gk4 {

    private static final ProtoMessageLite5 DEFAULT_INSTANCE;
    private int bitField0;
    private int aInt;
    /**
     * aByteStringValue starts at rj4.Y, and aUtf8String starts as an empty string rather than
     * null.
     */
    private rj4 aByteStringValue = rj4.Y;
    private float aFloat;
    private String aUtf8String = "";

    static {
        // The default instance is stored before gk4.d is called, so the registered object and
        // DEFAULT_INSTANCE are the same object.
        ProtoMessageLite5 lite5 = new ProtoMessageLite5();
        DEFAULT_INSTANCE = lite5;
        gk4.d(ProtoMessageLite5.class, lite5);
    }

    @Override
    public final Object i(int method, gk4 defaultInstance) {

        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new el4(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessageLite5();
            case 4:
                return new x44(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unhandled method values return null instead of throwing.
                return null;
        }
    }

}
