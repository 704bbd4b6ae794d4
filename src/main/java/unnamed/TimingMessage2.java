/*
 * Protocol-buffer style message holding a flags int and start and end nanosecond longs. Its
 * dispatch maps request codes to the initialized marker, schema info, a new instance, a builder or
 * the default instance. The static block registers the default instance first.
 */
package unnamed;

public final class TimingMessage2 extends ProtoMessageBase2 {
    private static final TimingMessage2 DEFAULT_INSTANCE = new TimingMessage2();
    private int flags_;
    private long startNanos_;
    private long endNanos_;

    static {
        ProtoMessageBase2.registerDefaultInstance(TimingMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // After subtracting one: 0 gives byte 1, 2 schema info, 3 a new instance, 4 a builder and
        // 5 the default. No parser code exists here.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new TimingMessage2();
            }
            if (i2 == 4) {
                return new TimingDefaultBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
