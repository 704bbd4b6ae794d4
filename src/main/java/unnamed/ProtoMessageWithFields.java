/*
 * Lite protobuf-style message holding a config, a version and an item list. Its single dispatch
 * method answers the base class's numbered requests: the initialization flag, layout info, a new
 * instance, a builder, the default instance and a shared parser.
 */
package unnamed;

public final class ProtoMessageWithFields extends ProtoMessageBase implements MessageAccessor {
    private static volatile MessageParser PARSER;
    private static final ProtoMessageWithFields DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigMessage8 config;
    private int version;
    private ItemList items;

    static {
        ProtoMessageWithFields protoMessageWithFields = new ProtoMessageWithFields();
        DEFAULT_INSTANCE = protoMessageWithFields;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageWithFields.class, protoMessageWithFields);
    }

    @Override
    public final Object dispatch(int i, ProtoMessageBase baseMessage) {
        // Codes are shifted down by one, so request 1 returns the flag 1, request 3 the layout
        // info and request 7 the parser. Request 2 or any unknown code reaches throw null, which
        // raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessageWithFields();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, and
                // the parser is created at most once under the class lock.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessageWithFields.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
