/*
 * Message type holding a status code and a nested message, with a shared default instance
 * registered at class load. dispatchMethod answers per-index requests for an initialization flag,
 * schema info, a new instance, a builder, the default instance and a lazily built parser.
 */
package unnamed;

public final class RequestMessage extends GeneratedMessage2 {
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    private static volatile MessageParser defaultMessageParser;
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
    private int bitField0;
    private int statusCode_;
    private NestedMessage nestedMessage_;

    static {
        // Registration sees a constructed DEFAULT_INSTANCE because static initializers run in
        // source order.
        GeneratedMessage2.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, GeneratedMessage2 other) {
        // Any index without a case, including 1, reaches default and throws NullPointerException.
        switch (DialogUtils.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ValueVerifiers.DEFAULT, ""};
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RequestMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily, once
                MessageParser parser = defaultMessageParser;
                // Double-checked creation: the volatile read outside the lock lets later calls
                // skip synchronization, and the second read inside the lock stops two threads from
                // each creating a parser.
                if (parser == null) {
                    synchronized (RequestMessage.class) {
                        parser = defaultMessageParser;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            defaultMessageParser = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
