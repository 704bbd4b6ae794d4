/*
 * Generated-message-style class with a bit field, integer, boolean and two nested settings fields,
 * reached only through dispatch. The static block creates and registers the default instance. By
 * one-based operation code, dispatch returns byte 1, schema info, a new instance, a builder, the
 * default instance or a lazily created shared parser.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite implements MessageOrBuilder {
    private static volatile MessageParser parser;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private int width_;
    private boolean enabled;
    private FloatSettings floatSettings_;
    private ZoomSettings zoomSettings_;
    private int height_;
    private int quality_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // Code 1 maps to case 0; code 2 and any code outside 1 to 7 end in the throwing branch.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.FIELD_TYPE, "", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                // The unlocked read of the volatile field is the fast path, and the re-read under
                // the class lock keeps two threads from each creating a parser.
                if (messageParser == null) {
                    synchronized (SettingsMessage.class) {
                        MessageParser messageParser2 = parser;
                        if (messageParser2 == null) {
                            messageParser = new DefaultParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        } else {
                            messageParser = messageParser2;
                        }
                    }
                }
                return messageParser;
        }
    }
}
