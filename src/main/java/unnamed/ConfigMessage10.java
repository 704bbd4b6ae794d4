/*
 * Lite protobuf message type whose dynamicMethod serves the generated operations by number: the
 * initialized flag, message info, new instance, builder, default instance and a shared parser. The
 * single default instance is created and registered as soon as the class loads.
 */
package unnamed;

public final class ConfigMessage10 extends GeneratedMessageLite implements MessageOrBuilder {
    private static final ConfigMessage10 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private ListType items;
    private int count;
    private ConfigEntry config;

    static {
        ConfigMessage10 fPJMessageConfig = new ConfigMessage10();
        DEFAULT_INSTANCE = fPJMessageConfig;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage10.class, fPJMessageConfig);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        // The switch key is method minus one, so method 1 returns the initialized byte 1 and
        // method 7 returns the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage10();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking on the volatile PARSER field, so concurrent first
                // calls still publish only one DefaultParser.
                MessageParser lockingVar = PARSER;
                if (lockingVar == null) {
                    synchronized (ConfigMessage10.class) {
                        lockingVar = PARSER;
                        if (lockingVar == null) {
                            lockingVar = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = lockingVar;
                        }
                    }
                }
                return lockingVar;
            default:
                throw null;
        }
    }
}
