/*
 * Message type keeping one shared default instance and one lazily built parser. The static block
 * builds the default and registers it with bn6.m. q then answers requests by selector: a byte 1, a
 * raw message info, a new empty instance, an AdapterWrapper, the default, or the shared parser.
 */
package unnamed;

public final class PreferenceMessage extends bn6 implements oo6 {
    private static final PreferenceMessage DEFAULT_INSTANCE;
    /**
     * volatile lets the unlocked first read in q see a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private boolean enabled_;
    private ExtrasList extras_;
    private int payloadVersion_;
    private SettingsPayload settings_;

    @Override
    public final Object q(int i, bn6 message) {
        // The selector is shifted down by one, so i == 1 reaches case 0. Values with no case,
        // including i == 2, reach the default branch.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.DEFAULT, "", "", ""});
            case 3:
                return new PreferenceMessage();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PreferenceMessage.class) {
                        // Read again under the lock so that two racing threads cannot both create
                        // a parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // throw null raises a NullPointerException for unhandled selectors.
                throw null;
        }
    }

    static {
        PreferenceMessage obj = new PreferenceMessage();
        DEFAULT_INSTANCE = obj;
        bn6.m(PreferenceMessage.class, obj);
    }
}
