package unnamed;

public final class Envelope extends GeneratedMessage2 {
    /**
     * Created lazily by dynamicMethod's ordinal 6; volatile so the double-checked locking there
     * publishes a fully built parser.
     */
    private static volatile MessageParser2 PARSER;
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private int bitField0;
    private TypedMessage header;
    private int kind;
    private BytePayload payload;
    /**
     * The chained assignment starts both payload and digest as BytePayload.EMPTY, so their getters
     * return EMPTY rather than null before any setter runs.
     */
    private BytePayload digest = this.payload = BytePayload.EMPTY;

    public Envelope() {
        super();
    }

    static {
        GeneratedMessage2.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        GeneratedMessage2 generatedMessage2 = DEFAULT_INSTANCE;
        return (Builder)generatedMessage2.createBuilder();
    }

    public final BytePayload getPayload() {
        return this.payload;
    }

    public final BytePayload getDigest() {
        return this.digest;
    }

    public final void setHeader(TypedMessage typedMessage) {
        this.header = typedMessage;
        // The bitField0 bits record which fields were set: 1 header, 2 payload, 4 digest, 8 kind.
        this.bitField0 |= 1;
    }

    public final void setPayload(BytePayload bytePayload) {
        // getClass() throws NullPointerException on null before the bit or field changes.
        bytePayload.getClass();
        this.bitField0 |= 2;
        this.payload = bytePayload;
    }

    public final void setDigest(BytePayload bytePayload) {
        bytePayload.getClass();
        this.bitField0 |= 4;
        this.digest = bytePayload;
    }

    public final int getKind() {
        // The stored number is mapped through KindMapper.fromNumber, and a result of 0 is reported
        // as 1.
        int n = KindMapper.fromNumber(this.kind);
        if (n == 0) {
            return 1;
        }
        return n;
    }

    public final void setKind(int n) {
        // Stores one less than the argument, so setKind(3) stores 2, which getKind then maps back
        // through KindMapper.
        this.kind = n -= 1;
        this.bitField0 |= 8;
    }

    @Override
    public final Object dynamicMethod(int n, GeneratedMessage2 message) {
        // The raw method code is turned into an ordinal first; any ordinal without a case below,
        // such as 1, throws a NullPointerException.
        int n2 = DialogUtils.toOrdinal(n);
        switch (n2) {
            default: {
                throw null;
            }
            case 6: {
                // Lazily create the shared parser with double-checked locking
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (Envelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new Envelope();
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", "", "", ProtoConstants.KIND_VERIFIER};
                Object object = "";
                return new RawMessageInfo4(DEFAULT_INSTANCE, (String)object, objectArray);
            }
            case 0: {
                // Ordinal 0 answers with the byte 1.
                return (byte) 1;
            }
        }
    }

    public final TypedMessage getHeader() {
        TypedMessage typedMessage = this.header;
        // An unset header yields the shared TypedMessage default instead of null.
        if (typedMessage == null) {
            return TypedMessage.getDefaultInstance();
        }
        return typedMessage;
    }
}
