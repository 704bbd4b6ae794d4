/*
 * Holds settings and options values as a message whose shared default instance is registered once
 * when the class loads; dynamicMethod answers framework requests against it.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessageLite2 {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private int flags;
    private SettingsValue settings;
    private OptionsValue options;

    public SettingsMessage4() {
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage4();
        GeneratedMessageLite2.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // The request is shifted down by one: n = 1 gives byte 1, 3 gives message info, 4 a new
        // instance, 5 a builder on the default, 6 the default itself, and any other n, 2 included,
        // throws a NullPointerException.
        switch (n - 1) {
            case 0: {
                Byte b;
                return b = 1;
            }
            case 2: {
                Object[] array;
                return new RawMessageInfo(SettingsMessage4.DEFAULT_INSTANCE, "", array = new Object[]{"", "", ""});
            }
            case 3: {
                return new SettingsMessage4();
            }
            case 4: {
                return new SettingsMessage4Builder(SettingsMessage4.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage4.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
