/*
 * Message type holding a sample count and start and end millisecond times, with a shared default
 * instance registered once when the class loads. Instances come from newBuilder or from
 * dynamicMethod, which maps a method code through MessageUtils.methodIndex to a constant, a new
 * instance, a builder, the default instance, or a parser created lazily.
 */
package unnamed;

public final class TimingMessage extends GeneratedMessage2 {
    private static final TimingMessage DEFAULT_INSTANCE;

    static {
        // The default instance is assigned and registered in one expression, so registration never
        // sees it as null.
        GeneratedMessage2.registerDefaultInstance(TimingMessage.class, DEFAULT_INSTANCE = new TimingMessage());
    }

    private int sampleCount;
    private long startMillis;
    private long endMillis;

    public static TimingMessageBuilder newBuilder() {
        return (TimingMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The setters do not validate anything; an end time earlier than the start time is stored as
     * given.
     */
    public final void setSampleCount(int value) {
        sampleCount = value;
    }

    public final void setStartMillis(long value) {
        startMillis = value;
    }

    public final void setEndMillis(long value) {
        endMillis = value;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 instance) {

        switch (MessageUtils.methodIndex(method)) {
            case 0:
                // Index 0 returns the byte 1 for every instance.
                return (byte) 1;

            case 2:
                Object objects[] = {"", "", ""};
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new TimingMessage();

            case 4:
                return new TimingMessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                MessageParser2 parser2 = PARSER;
                // Double-checked locking: the volatile field lets other threads see a fully built
                // parser, and the second read inside the lock ensures only one is created.
                if (parser2 == null) {
                    synchronized (TimingMessage.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser2;
                        }
                    }
                }
                return parser2;

            default:
                // Indexes without a case, including 1, throw NullPointerException.
                throw null;
        }
    }

    private static volatile MessageParser2 PARSER;

}
