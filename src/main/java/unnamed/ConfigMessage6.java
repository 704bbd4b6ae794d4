/*
 * A message type whose dynamicMethod answers numbered requests. Code 1 returns byte 1, 3 returns a
 * RawMessageInfo built from the default instance, 4 returns a new instance, 5 returns a
 * ProtoRawValue wrapping the default, and 6 returns the default itself. Any other code throws a
 * NullPointerException.
 */
package unnamed;

public final class ConfigMessage6 extends GeneratedMessageLite2 {

    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objects = {"", ""};
                ConfigMessage6 configMessage6 = DEFAULT_INSTANCE;
                return new RawMessageInfo(configMessage6, "", objects);
            case 4:
                return new ConfigMessage6();
            case 5:
                return new ProtoRawValue(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final ConfigMessage6 DEFAULT_INSTANCE = new ConfigMessage6();

    private ConfigOptions options;
    private int bitField;

    static {
        // Registers the shared default instance under this class when the class is loaded.
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage6.class, DEFAULT_INSTANCE);
    }
}
