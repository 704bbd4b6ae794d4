/*
 * Message type with a lazily built shared parser, which registers its default instance with cr9
 * once at class load. The v method answers requests selected by DialogUtils.toIndex(method). It
 * returns the byte 1, an rs9 schema object, a new instance, a k56 over the default instance, the
 * default instance itself, or the parser.
 */
package unnamed;

public final class ChapterProto extends cr9 {

    private static final ChapterProto DEFAULT_INSTANCE = new ChapterProto();
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 2;
    private static volatile ns9 parser;
    private int bitField0;
    private t46 nested;
    private int bitField1;

    static {
        cr9.t(ChapterProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object v(int method, cr9 defaultInstance) {
        switch (DialogUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new rs9(DEFAULT_INSTANCE, "", new Object[]{"", "", xp5.v, ""});
            case 3:
                return new ChapterProto();
            case 4:
                return new k56(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is reread inside the lock, so only
                // one br9 parser is created and every caller sees it fully built.
                ns9 parser = ChapterProto.parser;
                if (parser == null) {
                    synchronized (ChapterProto.class) {
                        parser = ChapterProto.parser;
                        if (parser == null) {
                            parser = new br9(DEFAULT_INSTANCE);
                            ChapterProto.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other index, including 1, throws NullPointerException.
                throw null;
        }
    }
}
