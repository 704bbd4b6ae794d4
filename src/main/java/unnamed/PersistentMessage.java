/*
 * Lite protobuf-style message holding one int field and a bit field; its dynamicMethod answers
 * runtime requests by method code. After one is subtracted from the code, 0 yields the byte 1, 2 a
 * RawMessageInfo3 over the default instance, 3 a new empty message, 4 a builder, 5 the shared
 * default instance and 6 the parser. Any other code throws a NullPointerException through throw
 * null.
 */
package unnamed;

public final class PersistentMessage extends GeneratedMessageLite2 implements MessageView {
    private static volatile MessageParser PARSER;
    private static final PersistentMessage DEFAULT_INSTANCE = new PersistentMessage();
    private int bitField;
    private int value;

    static {
        // DEFAULT_INSTANCE is initialized earlier in textual order, so the registered instance is
        // never null.
        GeneratedMessageLite2.registerDefaultInstance(PersistentMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageLite2 other) {
        final int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            if (n2 != 6) {
                                throw null;
                            }
                            // Double-checked locking on the volatile PARSER: the fast path skips
                            // the lock, and the second read inside the lock keeps two threads from
                            // installing different parsers. Example: code 7 gives n2 = 6 and
                            // reaches here.
                            MessageParser parser = PersistentMessage.PARSER;
                            if (parser == null) {
                                MessageParser defaultParser;
                                synchronized (PersistentMessage.class) {
                                    defaultParser = PersistentMessage.PARSER;
                                    if (defaultParser == null) {
                                        defaultParser = new DefaultParser(PersistentMessage.DEFAULT_INSTANCE);
                                        PersistentMessage.PARSER = defaultParser;
                                    }
                                }
                                return defaultParser;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    else {
                        return new MessageBuilder(PersistentMessage.DEFAULT_INSTANCE);
                    }
                }
                else {
                    return new PersistentMessage();
                }
            }
            else {
                return new RawMessageInfo3(PersistentMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", ProtoConstants.VALUE_VERIFIER });
            }
        }
        else {
            return (byte) 1;
        }
    }
}
