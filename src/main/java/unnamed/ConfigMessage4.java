/*
 * Holds a small message-style record of integer settings plus one nested message, backed by a
 * shared default instance that is registered with cr9 when the class loads. Callers reach every
 * service through v, which maps its int argument to a case index with DialogUtils.toCaseIndex and
 * returns a new instance, a builder, the default, a schema descriptor or the shared parser.
 */
package unnamed;

public final class ConfigMessage4 extends cr9 {

    public static final int TYPE_FIVE = 5;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;

    private static final ConfigMessage4 DEFAULT_INSTANCE;
    /**
     * Created on the first case-6 request in v and reused afterwards; volatile so the
     * double-checked lock there hands other threads a fully built br9.
     */
    private static volatile ns9 PARSER;
    private ProtoMessageLite settings;
    private int bitField0;
    private int retryCount;
    private int timeout;
    private int mode;
    /**
     * Starts at 1000 in every new instance, the default included, while the other int fields start
     * at 0.
     */
    private int maxSize = 1000;

    static {
        DEFAULT_INSTANCE = new ConfigMessage4();
        cr9.t(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage4() {
    }

    @Override
    public final Object v(int type, cr9 params) {
        switch (DialogUtils.toCaseIndex(type)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ProtoConstants.VERIFIER, "", "", "", ""};
                return new rs9(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the field once outside the lock so that calls after the parser exists skip
                // synchronization; the second read inside the lock keeps two racing threads from
                // each creating one.
                ns9 parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (ConfigMessage4.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new br9(DEFAULT_INSTANCE);
                            PARSER = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
