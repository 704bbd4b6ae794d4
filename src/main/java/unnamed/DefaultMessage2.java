/*
 * Message type with a shared default instance, registered with GeneratedMessageLite2 when the
 * class initializes; dispatchMethod answers requests by number.
 */
package unnamed;

public final class DefaultMessage2
        extends GeneratedMessageLite2 {
    private static final DefaultMessage2 DEFAULT_INSTANCE = new DefaultMessage2();

    @Override // unnamed.GeneratedMessageLite2
    public final Object dispatchMethod(int i) {
        // The request number is shifted by one. An i of 1 returns byte 1, 3 gives schema info, 4 a
        // new message, 5 a builder and 6 the default instance. Any other value, such as 2, reaches
        // throw null, which raises NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new SchemaRawMessageInfo(DefaultMessage2.DEFAULT_INSTANCE, "", null);
            }
            if (i2 == 3) {
                return new DefaultMessage2();
            }
            if (i2 == 4) {
                return new DefaultMessage2Builder(DefaultMessage2.DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DefaultMessage2.DEFAULT_INSTANCE;
            }
            throw null;
        }
        return (byte) 1;
    }

    static {
        GeneratedMessageLite2.registerDefaultInstance(DefaultMessage2.class, DEFAULT_INSTANCE);
    }
}
