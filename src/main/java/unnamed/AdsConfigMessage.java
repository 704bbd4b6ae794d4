/*
 * Defines a message type holding an int of flags and three nested config objects, and answers
 * numbered operations through the single dispatch method q. The static initializer builds one
 * default instance and passes it with the class to bn6.m before any operation is served. Operation
 * 7 lazily creates one shared parser bound to that default instance, while operations 4, 5 and 6
 * return a fresh instance, an AdapterWrapper around the default, or the default itself.
 */
package unnamed;

public final class AdsConfigMessage extends bn6 implements oo6 {
    private static final AdsConfigMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation in q publishes a fully built parser to other
     * threads, and at most one parser is stored under the class lock.
     */
    private static volatile MessageParser PARSER;
    private int flags_;
    private ProtoMessage24 signalConfig_;
    private PolicyConfig policy_;
    private TimingConfig timing_;

    static {
        AdsConfigMessage defaultInstance = new AdsConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        bn6.m(AdsConfigMessage.class, defaultInstance);
    }

    // Dispatches message operations by their number; unknown numbers fail.
    @Override
    public final Object q(int op, bn6 arg) {
        switch(op) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] info = {"", "", "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", info);
            case 4:
                return new AdsConfigMessage();
            case 5:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                MessageParser parser = PARSER;
                if(parser == null) {
                    synchronized (AdsConfigMessage.class) {
                        parser = PARSER;
                        if(parser == null) {
                            DefaultParser parserImpl = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parserImpl;
                            parser = parserImpl;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }
}
