/*
 * Defines a message type holding two int fields, whose shared default instance is registered with
 * bn6 when the class loads. q answers numbered requests: a byte 1, an hp6 descriptor, a new empty
 * instance, an ImmutableMessage over the default, the default itself, or a lazily built parser.
 */
package unnamed;

public final class RouteSettingsMessage extends bn6 implements oo6 {
    private static volatile MessageParser PARSER;
    private static final RouteSettingsMessage DEFAULT_INSTANCE = new RouteSettingsMessage();
    private int bitField0_;
    private int sequenceSettings_;

    static {
        bn6.m(RouteSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object q(int i, bn6 message) {
        // Shifting by one sends i=1 to case 0; i=2 and any i outside 1 and 3 to 7 fall to default,
        // where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", EnumValueVerifier.INSTANCE};
                return new hp6(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RouteSettingsMessage();
            case 4:
                return new ImmutableMessage(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and re-read under the class lock, so only one DefaultParser
                // is created even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (RouteSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultParser defaultParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                            parser = defaultParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
