/*
 * Protocol-buffer lite message with three int fields; its dispatch supplies schema info, new
 * instances, builders and the shared default instance.
 */
package unnamed;

public final class ConsentSettingsMessage extends GeneratedMessageLite2 {
    private static final ConsentSettingsMessage DEFAULT_INSTANCE;
    private int flags1;
    private int flags2;
    private int flags3;

    static {
        // The default instance is created and registered once, when the class loads.
        ConsentSettingsMessage message = new ConsentSettingsMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite2.registerDefaultInstance(ConsentSettingsMessage.class, message);
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Codes are shifted down by one: 1 returns byte 1, 3 schema info, 4 a new message, 5 a
        // builder and 6 the default instance; any other code throws a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", EnumVerifierHolder.verifier, ""});
            case 3:
                return new ConsentSettingsMessage();
            case 4:
                return new ConsentSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
