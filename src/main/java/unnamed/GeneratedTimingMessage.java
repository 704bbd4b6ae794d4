/*
 * Holds a timing message with a bit field and three long values. It answers its base class's
 * numbered operation requests with the default instance, schema info, a new instance, a builder or
 * a cached parser.
 */
package unnamed;

public final class GeneratedTimingMessage extends GeneratedMessage2 {

    private int bitField;
    private long startTime;
    private long endTime;
    private long durationMillis;

    static {
        GeneratedTimingMessage generatedTimingMessage = new GeneratedTimingMessage();
        DEFAULT_INSTANCE = generatedTimingMessage;
        GeneratedMessage2.registerDefault(GeneratedTimingMessage.class, generatedTimingMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 message) {
        MessageParser2 messageParser2;
        // DialogUtils.toIndex maps the request number onto the case labels, and unmatched results
        // throw.
        switch (DialogUtils.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArr = {"", "", "", ""};
                GeneratedTimingMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo4(defaultInstance, "", objectArr);
            case 3:
                return new GeneratedTimingMessage();
            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile cache is read once into a local. Only when it is empty does the
                // code lock the class, re-read the cache and create a LazyMessageParser, and it
                // returns whichever parser the locked read ends with.
                MessageParser2 parser2 = dynamicMethodCache;
                if (parser2 == null) {
                    synchronized (GeneratedTimingMessage.class) {
                        messageParser2 = dynamicMethodCache;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            dynamicMethodCache = messageParser2;
                        }
                    }
                    return messageParser2;
                }
                return parser2;
            default:
                throw null;
        }
    }

    /**
     * Java permits the static block above to assign this field before its declaration.
     */
    private static final GeneratedTimingMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 dynamicMethodCache;
}
