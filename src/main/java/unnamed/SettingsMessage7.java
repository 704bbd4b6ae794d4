/*
 * Lite message with a sub-message, a map field and a bit field, whose dispatch answers the
 * runtime's numbered requests. The static block creates the single default instance and registers
 * it under the class before dispatch can use it. Dispatch returns that instance, new empty
 * instances, builders around it, message info, or one shared parser.
 */
package unnamed;

public final class SettingsMessage7 extends GeneratedMessageLite implements MessageOrBuilder {
    private static volatile MessageParser parser;
    private static final SettingsMessage7 DEFAULT_INSTANCE;
    private int bitField0;
    private TimedMessage subMessage;
    private MapFieldData mapField;
    private UnknownFields unknownFields;

    static {
        SettingsMessage7 settingsMessage7 = new SettingsMessage7();
        DEFAULT_INSTANCE = settingsMessage7;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage7.class, settingsMessage7);
    }

    @Override
    public final Object dispatch(int methodToInvoke, GeneratedMessageLite arg1) {
        Object pvt;
        // Requests map as ordinal = methodToInvoke - 1: 0 gives byte 1, 2 message info, 3 a new
        // instance, 4 a builder, 5 the default, 6 the parser. For example, 7 becomes ordinal 6.
        // Ordinal 1 and any other value throw.
        int ordinal = methodToInvoke - 1;
        if (ordinal == 0) {
            pvt = (byte) 1;
        } else if (ordinal != 2) {
            if (ordinal == 3) {
                pvt = new SettingsMessage7();
            } else if (ordinal == 4) {
                pvt = new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            } else {
                if (ordinal == 5) {
                    pvt = DEFAULT_INSTANCE;
                } else {
                    if (ordinal != 6) {
                        throw null;
                    }

                    MessageParser result_parser = parser;
                    // Double-checked locking on the volatile field means at most one parser is
                    // created, even when threads race.
                    if (result_parser == null) {
                        synchronized (SettingsMessage7.class) {
                            result_parser = parser;
                            if (result_parser == null) {
                                result_parser = new DefaultParser(DEFAULT_INSTANCE);
                                parser = result_parser;
                            }
                        }
                    }
                    return result_parser;
                }
            }
        } else {
            Object[] objects = {"", "", "", ""};

            pvt = new RawMessageInfo3(
                    DEFAULT_INSTANCE,
                    "",
                    objects
            );
        }
        return pvt;
    }
}
