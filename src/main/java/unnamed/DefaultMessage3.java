/*
 * Defines a message type with no fields of its own, whose q method returns a marker byte, a
 * descriptor, a new instance, a DefaultInstanceWrapper, the shared instance or a lazily built
 * parser, depending on the request number. getDefaultInstance exposes the same object that the
 * static block creates and registers through bn6.m.
 */
package unnamed;

public final class DefaultMessage3 extends bn6 implements oo6 {

    private static final DefaultMessage3 DEFAULT_INSTANCE;
    private static volatile cp6 PARSER;

    /**
     * Another class can only call this after class initialization has run the static block below,
     * so the returned instance is already set.
     */
    public static DefaultMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object q(int methodId, bn6 message) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The descriptor is built with a null object array.
                hp6 rawMessageInfo3 = new hp6(DEFAULT_INSTANCE, "", null);

                return rawMessageInfo3;
            case 3:
                return new DefaultMessage3();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                cp6 defaultParser;
                if (PARSER == null) {

                    synchronized (DefaultMessage3.class) {
                        defaultParser = PARSER;
                        if (defaultParser == null) {
                            // The parser is created only if no other thread stored one first, so
                            // every caller gets the same tm6 instance.
                            defaultParser = new tm6(DEFAULT_INSTANCE);

                            PARSER = defaultParser;
                        }
                    }
                    return defaultParser;
                } else {
                    return PARSER;
                }
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new DefaultMessage3();
        bn6.m(DefaultMessage3.class, DEFAULT_INSTANCE);
    }
}
