/*
 * Defines a lite message holding two nested record parts and a long timestamp, with a presence bit
 * mask. dynamicMethod is the single entry point the LiteMessage base uses to get a new instance, a
 * builder, schema info with four entries, the shared default instance or a lazily built parser.
 * The static block builds and registers the default instance, which the builder and the parser
 * both start from.
 */
package unnamed;

public final class ProtoRecord extends LiteMessage
        implements MessageLike {

    @SuppressWarnings("all") private int bitField0;
    @SuppressWarnings("all") private RecordFirst first;
    @SuppressWarnings("all") private RecordSecond second;
    @SuppressWarnings("all") private long timestamp;

    // Dispatches the message operations by their one-based ordinal.
    @Override
    @SuppressWarnings("all")
    public final Object dynamicMethod(int methodToInvoke, LiteMessage argument) {
        // Ordinal 1 maps to case 0: ordinal 4 creates an instance, 5 a builder, 3 the schema info,
        // 6 the default and 7 the parser; the argument is not read.
        switch (methodToInvoke - 1) {
            case 3: {
                return new ProtoRecord();
            }
            case 4: {
                return new ProtoBuilder(ProtoRecord.DEFAULT_INSTANCE);
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                return new RawMessageInfo3(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER makes all callers share one
                // parser.
                MessageParser parser = ProtoRecord.PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = ProtoRecord.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    } 
                }
                return parser;
            }
        }
        // Ordinals without a case, such as 2, raise a NullPointerException.
        throw null;
    }

    private static final ProtoRecord DEFAULT_INSTANCE;
    @SuppressWarnings("all") private static volatile MessageParser PARSER;

    static {
        // Registering the default at class load means dynamicMethod never returns a null default.
        DEFAULT_INSTANCE = new ProtoRecord();
        LiteMessage.registerDefault(ProtoRecord.class, DEFAULT_INSTANCE);
    }
}
