/*
 * Message type with a count, a label and an update time. Like PreferenceMessage, it keeps one
 * registered default instance and one lazily built parser. dynamicMethod maps a selector, through
 * DialogUtils.toOrdinal, to a byte 1, a raw message info, a new instance, a CallbackWrapperA
 * around the default, the default itself, or the parser.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessage2 {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int count_;
    /**
     * Starts non-null, so the label can be read before it is ever set.
     */
    private String label_ = "";
    private long updatedAt_;

    /**
     * volatile lets the unlocked first check below see a fully built parser.
     */
    private static volatile MessageParser2 parser;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Any ordinal without a case, such as 1, reaches the default branch.
        switch (DialogUtils.toOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage3();
            case 4:
                return new CallbackWrapperA(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (SettingsMessage3.class) {
                        // Re-read under the class lock so that only one LazyMessageParser is ever
                        // stored.
                        messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            parser = messageParser2;
                        }
                    }
                }
                return messageParser2;
            default:
                // throw null raises a NullPointerException for unhandled ordinals.
                throw null;
        }
    }

    static {
        SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        // Registered right after creation, so the default exists before any dynamicMethod call can
        // return it.
        GeneratedMessage2.registerDefault(SettingsMessage3.class, settingsMessage3);
    }
}
