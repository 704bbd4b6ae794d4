/*
 * Message type with an int and a float field that registers its default instance with gk4 at class
 * load. In i, 1 gives byte 1, 3 an el4, 4 a new instance, 5 an md4, 6 the default, and anything
 * else null.
 */
package unnamed;

public final class SettingsMessage9 extends gk4 {
    private static final SettingsMessage9 DEFAULT_INSTANCE;
    private int zbd;
    private float zbe;

    static {
        SettingsMessage9 settingsMessage9 = new SettingsMessage9();
        DEFAULT_INSTANCE = settingsMessage9;
        gk4.d(SettingsMessage9.class, settingsMessage9);
    }

    @Override // unnamed.gk4
    public final Object i(int i, gk4 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new el4(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SettingsMessage9();
            case 4:
                return new md4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
