/*
 * Protobuf-lite message with three sub-message fields and a bit field. dynamicMethod switches on a
 * one-based mode: 1 returns the byte 1, 3 builds the schema info from the default instance, 4
 * creates a new instance, 5 wraps the default instance in an AdapterWrapper, 6 returns the default
 * instance and 7 returns the shared parser.
 */
package unnamed;

public final class LiteMessage3 extends GeneratedMessageLite implements MessageOrBuilder {
    private static final LiteMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private ProtoMessage24 primary;
    private LiteMessage2 secondary;
    private LiteMessage extra;
    private int bitField;

    @Override
    public final Object dynamicMethod(final int mode, final GeneratedMessageLite obj) {
        switch (mode - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageSchemaInfo(
                        LiteMessage3.DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "",});
            }
            case 3: {
                return new LiteMessage3();
            }
            case 4: {
                return new AdapterWrapper(LiteMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return LiteMessage3.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: parser is volatile, so the unlocked read sees only a
                // fully built parser, and the lock lets just one DefaultParser be created.
                MessageParser messageParser = LiteMessage3.parser;
                if (messageParser == null) {
                    synchronized (LiteMessage3.class) {
                        messageParser = LiteMessage3.parser;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(LiteMessage3.DEFAULT_INSTANCE);
                            LiteMessage3.parser = messageParser;
                        }
                    }
                }
                return messageParser;
            }
        }
        // throw null raises a NullPointerException for any mode not handled above, mode 2
        // included.
        throw null;
    }

    static {
        // The default instance is built and registered once, when the class loads, before any mode
        // can return it.
        DEFAULT_INSTANCE = new LiteMessage3();
        GeneratedMessageLite.registerDefaultInstance(LiteMessage3.class, LiteMessage3.DEFAULT_INSTANCE);
    }
}
