/*
 * Message type with one int field and three fields that start at 0.7f, 2 and 0.2f in every new
 * instance, the default included; its default instance is registered with LiteMessage at class
 * load.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage {
    private static final SettingsMessage2 zbb = new SettingsMessage2();
    private int zbd;
    private float zbe = 0.7f;
    private int zbf = 2;
    private float zbg = 0.2f;

    static {
        LiteMessage.registerDefault(SettingsMessage2.class, zbb);
    }

    @Override
    public final Object dispatch(int i, LiteMessage message) {
        // Codes are shifted down by one, so code 1 returns the flag byte, and unlisted codes
        // return null instead of throwing.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = {"", "", "", ""};
                SettingsMessage2 defaultInstance = zbb;
                return new LiteMessageInfo(defaultInstance, "", objArr);
            }
            case 3:
                return new SettingsMessage2();
            case 4:
                return new DefaultInstanceProvider(zbb);
            case 5:
                return zbb;
            default:
                return null;
        }
    }
}
