/*
 * Holds one message type's fields (two timestamps, width, height, size, mode and an enabled flag)
 * and answers the message runtime through invokeMethod. That method serves the default instance,
 * new instances, a builder, the schema info and a shared parser. The static block creates the
 * default instance and registers it with LiteMessage when the class loads.
 */
package unnamed;

public final class ConfigMessage11 extends LiteMessage implements LiteMessageOrBuilder {
    private static final ConfigMessage11 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private boolean enabled;
    private long endTime;
    private int height;
    private int mode;
    private long startTime;
    private int size;
    private int width;

    static {
        ConfigMessage11 ConfigMessage11 = new ConfigMessage11();
        DEFAULT_INSTANCE = ConfigMessage11;
        LiteMessage.registerDefault(ConfigMessage11.class, ConfigMessage11);
    }

    @Override
    public final Object invokeMethod(int i, LiteMessage liteMessage) {
        // The runtime index is shifted down by one, so i = 7 lands on case 6 and gets the parser,
        // while i = 2 lands on 1, has no case, and reaches default, where throw null raises a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // MODE_VERIFIER is the only non-string entry, passed so the runtime can check
                // values read into mode.
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EnumVerifiers.MODE_VERIFIER, "", "", "", "", ""});
            case 3:
                return new ConfigMessage11();
            case 4:
                return new ConfigMessage11Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER lets callers skip the lock once it
                // is set, and the second read under the lock keeps two threads from each creating
                // a parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ConfigMessage11.class) {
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
