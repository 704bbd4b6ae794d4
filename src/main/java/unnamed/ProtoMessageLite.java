/*
 * Message type with one int field and a default instance registered in the static block. dispatch
 * maps DialogUtils.kindOf(i) to the initialized flag, the message info, a new instance, a factory,
 * the default instance, or a parser created on first request.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessage2 {
    public static final int FIELD_NUMBER = 1;
    private int bitField0;
    private int value;

    private static final ProtoMessageLite defaultInstance = new ProtoMessageLite();
    private static volatile MessageParser2 parser;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessageLite.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 protoMessageLite) {
        switch (DialogUtils.kindOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo4(defaultInstance, "", new Object[]{"", "", ProtoConstants.ENCODED});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new MessageFactory(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking. The volatile field lets a thread that sees it non-null
                // also see a fully built parser, and the class lock keeps a second parser from
                // being made.
                MessageParser2 parser2 = parser;
                if (parser2 == null) {
                    synchronized (ProtoMessageLite.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new LazyMessageParser(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                // throw null raises a NullPointerException for any kind not listed, including 1.
                throw null;
        }
    }
}
