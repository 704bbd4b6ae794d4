/*
 * A generated message holding a sub-message, an int count and a byte payload. dispatch answers the
 * runtime's numbered requests: initialization, schema info, new instance, builder, default
 * instance and parser. One DEFAULT_INSTANCE, created and registered in the static block, backs
 * dispatch, newBuilder and parseFrom. Bit 1 of bitField0 records that the sub-message was set.
 */
package unnamed;

public final class DataMessage extends GeneratedMessage2 {
    private static final DataMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0;
    private SubMessage subMessage;
    private int count;
    private BytePayload payload = BytePayload.Y;

    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // Kind 0 answers byte 1, kind 2 schema info, kind 3 a fresh instance, kind 4 a builder and
        // kind 5 the default instance; any kind other than 0 to 6 hits throw null and raises a
        // NullPointerException.
        int z10 = DialogUtils.methodKind(i);
        if (z10 != 0) {
            if (z10 == 2) {
                Object[] objArr = {"", "", "", ""};
                DataMessage dataMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo4(dataMessage, "", objArr);
            } else if (z10 != 3) {
                if (z10 == 4) {
                    return new MessageBuilder2(DEFAULT_INSTANCE);
                }
                if (z10 != 5) {
                    if (z10 == 6) {
                        MessageParser2 parser = PARSER;
                        // This is double-checked creation: the volatile field is re-read under the
                        // class lock, so concurrent first callers share one parser.
                        if (parser == null) {
                            synchronized (DataMessage.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new LazyMessageParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    throw null;
                }
                return DEFAULT_INSTANCE;
            } else {
                return new DataMessage();
            }
        } else {
            return (byte) 1;
        }
    }

    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.q();
    }

    public static DataMessage parseFrom(BytePayload byteString, qq9 extensionRegistry) {
        return (DataMessage) GeneratedMessage2.m(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public final int getCount() {
        return count;
    }

    public final SubMessage getSubMessage() {
        SubMessage subMessage = this.subMessage;
        // Never returns null; an unset field yields SubMessage.D() instead.
        return subMessage == null ? SubMessage.D() : subMessage;
    }

    public final BytePayload getPayload() {
        return payload;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final void setPayload(BytePayload value) {
        // The getClass call throws NullPointerException for a null payload before the field
        // changes.
        value.getClass();
        this.payload = value;
    }

    public final void setSubMessage(SubMessage value) {
        this.subMessage = value;
        // Marks presence with mask 1; setting null still sets the bit.
        this.bitField0 |= 1;
    }

    static {
        DEFAULT_INSTANCE = new DataMessage();
        GeneratedMessage2.t(DataMessage.class, DEFAULT_INSTANCE);
    }
}
