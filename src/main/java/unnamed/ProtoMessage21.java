/*
 * Defines a generated message carrying a header, start and end times and a byte payload, with
 * getters only for the payload, the header and the end time. dynamicMethod maps the runtime's
 * method index to the initialized flag (always 1), schema info, a new instance, a builder, the
 * default instance or the shared parser. Any other index throws a NullPointerException.
 */
package unnamed;

public final class ProtoMessage21 extends GeneratedMessage2 {
    private static volatile MessageParser2 PARSER;
    private int bitField;
    private long endTime;
    private HeaderMessage header;
    private long startTime;
    /**
     * Static initializers run in textual order, so this field is set before the static block below
     * registers it.
     */
    private static final ProtoMessage21 DEFAULT_INSTANCE = new ProtoMessage21();
    private BytePayload payload = BytePayload.EMPTY;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage21.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage21 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final BytePayload getPayload() {
        return this.payload;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        switch (DialogUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ProtoMessage21 protoMessage21 = DEFAULT_INSTANCE;
                return new RawMessageInfo4(protoMessage21, "", objects);
            case 3:
                return new ProtoMessage21();
            case 4:
                return new DefaultBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once outside the lock and
                // again inside it, so racing threads create only one parser.
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage21.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final HeaderMessage getHeader() {
        HeaderMessage header = this.header;
        // An unset header reads as the header type's default instance, never as null.
        return header == null ? HeaderMessage.getDefaultInstance() : header;
    }

    public final long getEndTime() {
        return this.endTime;
    }
}
