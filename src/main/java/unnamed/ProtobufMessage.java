/*
 * Message class with flags and count fields, whose dispatcher also hands out a lazily created
 * parser. Operations 1 and 3 to 7 return a marker byte, the message info, a new instance, a
 * builder, the shared default instance and the parser. Any other number throws.
 */
package unnamed;

public final class ProtobufMessage extends LiteMessage implements MessageView {
    private int flags;
    private int count;
    private static final ProtobufMessage DEFAULT_INSTANCE = new ProtobufMessage();
    /**
     * volatile so that a parser published by one thread is seen fully built by other threads
     * without locking.
     */
    private static volatile MessageParser PARSER;

    static {
        LiteMessage.registerDefaultInstance(ProtobufMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage other) {
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            if (i1 != 6) {
                                // throw null raises NullPointerException, so operation 2 and
                                // unknown numbers fail instead of returning null.
                                throw null;
                            }
                            // Double-checked locking: the volatile read skips the lock once the
                            // parser exists, and the second check inside the class lock stops two
                            // threads from each creating and publishing a DefaultParser.
                            MessageParser parser = ProtobufMessage.PARSER;
                            if (parser == null) {
                                MessageParser parser1;
                                synchronized (ProtobufMessage.class) {
                                    parser1 = ProtobufMessage.PARSER;
                                    if (parser1 == null) {
                                        parser1 = new DefaultParser(ProtobufMessage.DEFAULT_INSTANCE);
                                        ProtobufMessage.PARSER = parser1;
                                    }
                                }
                                return parser1;
                            }
                            return parser;
                        }
                        return ProtobufMessage.DEFAULT_INSTANCE;
                    }
                    return new ProtobufMessageBuilder(ProtobufMessage.DEFAULT_INSTANCE);
                }
                return new ProtobufMessage();
            }
            Object[] os = {"", "", ProtoConstants.VERIFIER};
            ProtobufMessage defaultInstance = ProtobufMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo3(defaultInstance, "", os);
        }
        return (byte) 1;
    }
}
