/*
 * Message type with a count, a rate and a bit field. It keeps one shared DEFAULT_INSTANCE, which
 * is created and passed to bn6.m when the class loads. A single dispatch method, q, answers
 * integer codes by returning a byte flag, a descriptor built from the default instance, a fresh
 * instance, a builder, the default instance, or a lazily created parser.
 */
package unnamed;

public final class ProtoMessageLite7 extends bn6 implements oo6 {
    private static final ProtoMessageLite7 DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private float rate;
    private static volatile cp6 PARSER;

    @Override
    public final Object q(int i, bn6 bn) {
        // Codes are 1-based, so i=1 lands on case 0. i=2, and any code outside 1 and 3 to 7,
        // reaches default, where throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hp6(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessageLite7EnumVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessageLite7();
            case 4:
                return new ProtoMessageLite7Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the lock-free read sees either
                // null or a fully built parser. The re-check under the lock stops two threads from
                // each creating one.
                cp6 parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (ProtoMessageLite7.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new tm6(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                    return parser;
                }
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessageLite7();
        bn6.m(ProtoMessageLite7.class, DEFAULT_INSTANCE);
    }
}
