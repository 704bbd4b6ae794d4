/*
 * Message type that registers one shared default instance with gk4 at class load and answers gk4's
 * numbered requests in i.
 */
package unnamed;

public final class ConfigMessage9 extends gk4 {
    private static final ConfigMessage9 DEFAULT_INSTANCE;
    private jk4 zbd = yj4.l0;

    static {
        ConfigMessage9 configMessage9 = new ConfigMessage9();
        DEFAULT_INSTANCE = configMessage9;
        gk4.d(ConfigMessage9.class, configMessage9);
    }

    @Override // unnamed.gk4
    public final Object i(int i, gk4 message) {
        // An i of 1 returns byte 1, 3 an el4 over the default instance, 4 a new instance, 5 an md4
        // and 6 the default; any other i, including 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new el4(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ConfigMessage9();
            case 4:
                return new md4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
