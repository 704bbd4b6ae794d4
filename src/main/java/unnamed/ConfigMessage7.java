/*
 * Defines a message type whose q method answers numbered requests: a marker byte, an hp6
 * descriptor over the shared default instance, a fresh instance, an AdapterWrapper, the default
 * instance itself, or a parser made once and reused. The static block assigns DEFAULT_INSTANCE
 * before passing it to bn6.m, so the q branches that return it get a non-null value.
 */
package unnamed;

public final class ConfigMessage7 extends bn6 implements oo6 {

    private int bitField0_;
    private int value;
    private OptionSet unknownFields;
    private boolean mutable;
    private ProtoMessageLite2 hasher;
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private static volatile cp6 PARSER;

    static {
        DEFAULT_INSTANCE = new ConfigMessage7();
        bn6.m(ConfigMessage7.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object q(int methodId, bn6 message) {
        // Cases are offset by one, so methodId 1 gives the byte and 7 the parser. methodId 2 and
        // any unlisted value reach default, where throw null raises a NullPointerException.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[6];
                objects[0] = "";
                objects[1] = "";
                objects[2] = ProtoConstants.FIELD_INFO;
                objects[3] = "";
                objects[4] = "";
                objects[5] = "";

                hp6 rawMessageInfo3 = new hp6(DEFAULT_INSTANCE, "", objects);

                return rawMessageInfo3;
            case 3:
                return new ConfigMessage7();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                cp6 defaultParser;
                if (PARSER == null) {

                    // PARSER is read again under the class lock, so two threads that both saw null
                    // do not each store a parser. Because the field is volatile, the unlocked
                    // check above sees the stored reference.
                    synchronized (ConfigMessage7.class) {
                        defaultParser = PARSER;
                        if (defaultParser == null) {
                            defaultParser = new tm6(DEFAULT_INSTANCE);

                            PARSER = defaultParser;
                        }
                    }
                    return defaultParser;
                } else {
                    return PARSER;
                }
            default:
                throw null;
        }
    }
}
