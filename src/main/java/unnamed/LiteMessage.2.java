/*
 * A generated lite protobuf message. dynamicMethod switches on a 1-based method id and returns the
 * init status byte, message info, a new instance, a wrapper around the default instance, the
 * default instance itself, or a parser that is created lazily. The static block builds the default
 * instance and registers it with GeneratedMessageLite under this class.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final LiteMessage DEFAULT_INSTANCE;
    private FieldSet fields;
    private int bitField0;
    private int bitField1;
    private static volatile MessageParser parser;

    public LiteMessage() {
        // Every new instance starts with the shared empty field set.
        this.fields = EmptyFields.INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLite other) {
        // Ids are shifted down by one, so id 1 reaches case 0. Id 2 lands on case 1, which has no
        // branch, so it falls to default and throws a NullPointerException.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ProtoConstants.ENTRY, ""};
                return new RawMessageInfo3(LiteMessage.DEFAULT_INSTANCE, "", objects);
            case 4:
                return new ImmutableMessage(LiteMessage.DEFAULT_INSTANCE);
            case 3:
                return new LiteMessage();
            case 5:
                return LiteMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field. The unlocked read is the fast
                // path, and the re-read under the class lock means only one parser is ever stored.
                MessageParser parser = LiteMessage.parser;
                if (parser != null) {
                    return parser;
                }
                synchronized (LiteMessage.class) {
                    parser = LiteMessage.parser;
                    if (parser == null) {
                        parser = new DefaultParser(LiteMessage.DEFAULT_INSTANCE);
                        LiteMessage.parser = parser;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        final LiteMessage message = new LiteMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(LiteMessage.class, message);
    }
}
