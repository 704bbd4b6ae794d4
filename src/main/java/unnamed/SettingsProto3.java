/*
 * Defines a message class that serves its operations from one index-switched method. A default
 * instance is built and registered with bn6 when the class loads, and it is reused for the info,
 * immutable wrapper and parser answers.
 */
package unnamed;

public final class SettingsProto3 extends bn6 implements oo6 {
    /**
     * Built lazily on the first index 7 request; volatile so the double-checked read below sees a
     * fully built parser.
     */
    private static volatile MessageParser parser;
    private static final SettingsProto3 defaultInstance;
    private int bitField;
    private SettingsValue value;
    private int flags;

    static {
        SettingsProto3 defaultInst = new SettingsProto3();
        defaultInstance = defaultInst;
        bn6.m(SettingsProto3.class, defaultInst);
    }

    // Dispatches the generated message operations by method index
    @Override
    public final Object q(int methodToInvoke, bn6 other) {
        // Indexes start at 1, so index 7 lands on case 6; index 2 and any unlisted index reach the
        // default and throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] r1 = {"", "", "", resources.A};
                SettingsProto3 settingsProto3 = defaultInstance;
                return new RawMessageInfo3(settingsProto3, "", r1);
            case 3:
                return new SettingsProto3();
            case 4:
                return new ImmutableMessage(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser p = parser;
                if (p == null) {
                    synchronized (SettingsProto3.class) {
                        p = parser;
                        if (p == null) {
                            p = new DefaultParser(defaultInstance);
                            parser = p;
                        }
                    }
                }
                return p;
            default:
                throw null;
        }
    }
}
