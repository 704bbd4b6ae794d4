/*
 * Lite protobuf message class. Its static block creates and registers a single default instance.
 * invokeMethod answers numbered requests with a byte 1, message info, a new empty instance, a
 * builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class ProtoMessageLite8 extends ProtoLiteMessage implements ProtoLiteMessageOrBuilder {
    private static final ProtoMessageLite8 DEFAULT_INSTANCE;
    private static volatile ProtoLiteParser PARSER;
    private int bitField0_;
    private int flags_;
    private int memoizedHashCode;

    static {
        // Registering here makes the default instance available as soon as the class is
        // initialized.
        ProtoMessageLite8 protoMessageLite8 = new ProtoMessageLite8();
        DEFAULT_INSTANCE = protoMessageLite8;
        ProtoLiteMessage.registerDefaultInstance(ProtoMessageLite8.class, protoMessageLite8);
    }

    @Override
    public final Object invokeMethod(int i, ProtoLiteMessage message) {
        // The cases use i - 1, so i = 1 returns the byte 1 and i = 7 returns the parser. i = 2,
        // and any value outside 1 to 7, throws NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoLiteMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoSchemaEntries.SHARED_ENTRY, ""});
            case 3:
                return new ProtoMessageLite8();
            case 4:
                return new ProtoLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER lets the unlocked read see a fully
                // built parser, and the second check under the class lock keeps two threads from
                // each creating one.
                ProtoLiteParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLite8.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoLiteParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
