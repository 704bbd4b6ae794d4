/*
 * Defines a message type with boolean, flag, name, value and version fields. Its operation method
 * q returns, by number, the default instance, schema info, a new instance, a builder or a parser.
 */
package unnamed;

public final class GeneratedSettingsMessage extends bn6 implements oo6 {
    private static final GeneratedSettingsMessage DEFAULT_INSTANCE;
    private static volatile cp6 PARSER = null;
    private boolean enabledField_;
    private int flagsField_;
    private SettingsName nameField_;
    private SettingsValue valueField_;
    private int versionField_;

    static {
        GeneratedSettingsMessage generatedSettingsMessage = new GeneratedSettingsMessage();
        DEFAULT_INSTANCE = generatedSettingsMessage;
        // Registration with bn6 happens once, during class initialization.
        bn6.m(GeneratedSettingsMessage.class, generatedSettingsMessage);
    }

    @Override
    public final Object q(int i, bn6 message) {
        // Case labels are i minus 1, so q(7) returns the parser.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoConstants.ENUM_VERIFIER, "", "", ""});
            case 3:
                return new GeneratedSettingsMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created at most once: the volatile field is read without locking,
                // then rechecked under the class lock, so concurrent first callers share one
                // instance.
                cp6 parser = PARSER;
                if (parser == null) {
                    synchronized (GeneratedSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
