/*
 * Lite message with a string field and a float field, the float defaulting to 1.0. dynamicMethod
 * serves schema info, new instances, builders and the shared default instance, which is registered
 * when the class loads. It also keeps a memoized initialization byte that starts at 2 and is
 * rewritten by the default branch.
 */
package unnamed;

public final class ProtoSettings3 extends GeneratedMessageLiteBase {
    private static final ProtoSettings3 DEFAULT_INSTANCE = new ProtoSettings3();
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String summary_ = "";
    private float scale_ = 1.0f;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoSettings3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLiteBase target) {
        Object newMessageInfo;
        int i = 1;
        // The code is shifted down by one. Code 1 reads the memoized byte, and codes 3 to 6 map to
        // the cases below. Code 2 and any code of 7 or more set the byte to 1 for a non-null
        // target or 0 for a null one, then return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                newMessageInfo = new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                return newMessageInfo;
            case 3:
                return new ProtoSettings3();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (target == null) {
                    i = 0;
                }
                this.memoizedIsInitialized = (byte) i;
                return null;
        }
    }

    public final float getScale() {
        return this.scale_;
    }

    public final String getSummary() {
        return this.summary_;
    }
}
