/*
 * Message type with five private fields. Its default instance is created and registered once at
 * class load, and dynamicMethod answers requests selected by methodId.
 */
package unnamed;

public final class SettingsMessage8 extends GeneratedMessageLiteBase {
    private int bitField;
    private int type;
    private int format;
    private int flags;
    private String value = "";
    private String destination = "";

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLiteBase arg) {
        // Subtracting 1 maps ids to cases. Id 1 returns the byte 1, 3 the message info, 4 a new
        // empty message, 5 a provider over the default instance and 6 the default itself; 2 and
        // any other id give null.
        switch (methodId - 1) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                return new RawMessageInfo2(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "",
                                "", "", ""});
            }
            case 3: {
                return new SettingsMessage8();
            }
            case 4: {
                return new DefaultInstanceProvider(
                        DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                return null;
        }
    }

    private static final SettingsMessage8 DEFAULT_INSTANCE;

    static {
        SettingsMessage8 defaultInstance = new SettingsMessage8();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLiteBase.registerDefaultInstance(
                SettingsMessage8.class, defaultInstance);
    }
}
