/*
 * A lite message carrying a count and a float ratio. Its static block registers the default
 * instance, and newMessageInfo serves the message info, fresh instances, builders, the default
 * instance and a lazily built parser by request code.
 */
package unnamed;

public final class MeasureMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static final MeasureMessage DEFAULT_INSTANCE = new MeasureMessage();
    /**
     * Volatile, so a parser published by one thread under the class lock is seen fully built by
     * every other thread.
     */
    private static volatile MessageParser PARSER;
    private int count;
    private float ratio;

    static {
        GeneratedMessageLite.registerDefaultInstance(MeasureMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object newMessageInfo(int what, GeneratedMessageLite generatedMessageLite) {
        return switch (what - 1) {
            case 0 -> (byte) 1;
            case 2 -> new RawMessageInfo3(
                    DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3 -> new MeasureMessage();
            case 4 -> new MessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            // For what=7, double-checked locking creates one DefaultParser on the first call and
            // hands that same parser to every later caller.
            case 6 -> {
                MessageParser defaultInstanceBasedParser = PARSER;
                if (defaultInstanceBasedParser == null) {
                    synchronized (MeasureMessage.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                yield defaultInstanceBasedParser;
            }
            // Unlike FlagsMessage and TaggedMessage, this method does not return null for an
            // unknown code: throwing null raises a NullPointerException.
            default -> throw null;
        };
    }
}
