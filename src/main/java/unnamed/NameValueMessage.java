/*
 * Defines a generated message with name and value strings, both empty by default. dynamicMethod
 * serves the runtime by method number. 1 returns the memoized byte, 3 the schema info, 4 a new
 * instance, 5 a builder wrapper and 6 the default instance. Any other number sets the memoized
 * byte from whether other is null and returns null.
 */
package unnamed;

public final class NameValueMessage extends ProtoMessageBase implements ListOwner {
    private static final NameValueMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts at 2, and method 1 returns it as it is until another method number overwrites it with
     * 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String value = "";

    static {
        // The one shared default instance is created and registered when the class initializes,
        // before any caller can ask for it.
        NameValueMessage message = new NameValueMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessageBase.registerDefaultInstance(NameValueMessage.class, message);
    }

    public static NameValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase other) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            // E.g. method 2 with a non-null other stores 1; with a null other it
                            // stores 0.
                            this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MutableCopyWrapper(5, DEFAULT_INSTANCE);
                }
                return new NameValueMessage();
            }
            Object[] objects = {"", "", ""};
            NameValueMessage message = DEFAULT_INSTANCE;
            return new RawListInfo(message, "", objects);
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
