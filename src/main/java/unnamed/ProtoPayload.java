/*
 * Message type with flags, an int, a boolean and two nested message fields. Its default instance
 * is registered through bn6.m at class load. q answers the runtime's numbered requests the same
 * way ProtoItemList does, with DefaultInstanceBuilder as the builder and a field table that
 * includes ProtoConstants.FIELD_INFO.
 */
package unnamed;

public final class ProtoPayload extends bn6 implements oo6 {

    private static final ProtoPayload DEFAULT_INSTANCE;
    private static volatile cp6 PARSER;

    // Read and written by the message runtime through the field info table.
    private int flags;
    private int intValue;
    private boolean boolValue;
    private PayloadDetails details;
    private PayloadExtras extras;

    static {
        DEFAULT_INSTANCE = new ProtoPayload();
        bn6.m(ProtoPayload.class, ProtoPayload.DEFAULT_INSTANCE);
    }

    @Override
    public final Object q(
            final int method, final bn6 arg) {
        // Codes: 1 gives byte 1, 3 the hp6 descriptor, 4 a new message, 5 a builder, 6 the default
        // instance, 7 the shared parser; 2 or any other value ends in throw null, a
        // NullPointerException.
        final int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (op != 6) {
                                throw null;
                            }
                            final cp6 parser = ProtoPayload.PARSER;
                            // Parser is built lazily; the second read inside the lock keeps two
                            // threads from both creating one, and volatile makes the published
                            // instance visible.
                            if (parser == null) {
                                synchronized (ProtoPayload.class) {
                                    final cp6 current = ProtoPayload.PARSER;
                                    if (current == null) {
                                        final tm6 created =
                                                new tm6(ProtoPayload.DEFAULT_INSTANCE);
                                        ProtoPayload.PARSER = created;
                                        return created;
                                    }
                                    return current;
                                }
                            }
                            return parser;
                        }
                        return ProtoPayload.DEFAULT_INSTANCE;
                    }
                    return new DefaultInstanceBuilder(ProtoPayload.DEFAULT_INSTANCE);
                }
                return new ProtoPayload();
            }
            final Object[] objects =
                    new Object[]{
                        "",
                        "",
                        ProtoConstants.FIELD_INFO,
                        "",
                        "",
                        ""
                    };
            return new hp6(ProtoPayload.DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

}
