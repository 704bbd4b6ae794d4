/*
 * Defines a message type with a list field, an int that defaults to 1 and a version int. One
 * dispatch method, keyed by an operation number, returns its shared default instance, schema info,
 * new instances, builders or a lazily built parser.
 */
package unnamed;

public final class GeneratedPreferencesMessage extends ProtoMessage {
    private static final GeneratedPreferencesMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;
    private GrowableList itemsField_ = ObjectArrayList2.EMPTY_LIST;
    private int modeField_ = 1;
    private int versionField_;

    static {
        GeneratedPreferencesMessage generatedPreferencesMessage = new GeneratedPreferencesMessage();
        DEFAULT_INSTANCE = generatedPreferencesMessage;
        // The default instance is registered with the base class when the class loads, before any
        // dispatch call.
        ProtoMessage.registerDefault(GeneratedPreferencesMessage.class, generatedPreferencesMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases use i minus 1: 1 returns byte 1, 3 returns schema info, 4 a fresh instance, 5 a
        // builder on the default, 6 the default and 7 the parser; 2 and every other value throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoVerifiers.ENUM_VERIFIER, "", PreferenceItem.class});
            case 3:
                return new GeneratedPreferencesMessage();
            case 4:
                return new PreferencesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built once and then shared, with a recheck under the class lock.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (GeneratedPreferencesMessage.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new StreamMessageParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }
}
