/*
 * Message type that registers its default instance with s4b at class load and answers f requests
 * by method - 1. It returns the byte 1, an ebb schema object, a new instance, a zd9 over the
 * default instance, or the default instance itself. Unhandled values throw NullPointerException.
 */
package unnamed;

public final class LiteMessageStub extends s4b {

    private static final LiteMessageStub DEFAULT_INSTANCE = new LiteMessageStub();
    private z3a config;
    private int bitField0;

    static {
        s4b.l(LiteMessageStub.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ebb(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new LiteMessageStub();
            case 4:
                return new zd9(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
