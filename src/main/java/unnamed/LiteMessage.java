/*
 * Generated-style message whose shared default instance is created and registered with the base
 * class during class initialization; dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageLiteBase {
    private static final LiteMessage DEFAULT_INSTANCE;
    private int bitField$0;
    private int memoizedSize;

    static {
        LiteMessage defaultInstance = new LiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLiteBase.registerDefaultInstance(LiteMessage.class, defaultInstance);
    }

    public LiteMessage() {
        this.memoizedSize = -1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase arg) {
        // Request numbers are shifted down by one. 1 gives byte 1, 2 gives null, 3 gives message
        // info for the default instance, 4 a new empty message, 5 a wrapper around the default
        // instance, 6 the default instance itself, and any other number null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {
                        "",
                        ""
                };
                LiteMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            case 3:
                return new LiteMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
