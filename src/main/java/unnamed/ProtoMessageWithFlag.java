/*
 * Lite protobuf-style message carrying one boolean flag. getDefaultInstance returns the registered
 * default instance, and parser returns a shared parser that is built lazily by calling dispatch
 * with code 7.
 */
package unnamed;

public final class ProtoMessageWithFlag extends ProtoMessageBase implements MessageAccessor {
    private static volatile MessageParser PARSER;
    private static final ProtoMessageWithFlag DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;

    static {
        ProtoMessageWithFlag protoMessageWithFlag = new ProtoMessageWithFlag();
        DEFAULT_INSTANCE = protoMessageWithFlag;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageWithFlag.class, protoMessageWithFlag);
    }

    public static ProtoMessageWithFlag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser parser() {
        // Code 7 becomes case 6 after the shift. That case builds the DefaultParser on first use
        // and returns the same one afterwards.
        return (MessageParser) DEFAULT_INSTANCE.dispatch(7, null);
    }

    @Override
    public final Object dispatch(int i, ProtoMessageBase baseMessage) {
        // Request 1 answers 1 for the initialized flag, and request 5 returns a FlagBuilder seeded
        // with the default instance. Code 2 and unknown codes throw a NullPointerException through
        // throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessageWithFlag();
            case 4:
                return new FlagBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read, then a second read under the class lock, ensures that only
                // one parser is ever published.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessageWithFlag.class) {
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

    /**
     * Returns the stored flag, which is false on a fresh or default instance.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
}
