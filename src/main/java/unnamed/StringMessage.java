/*
 * Defines a message type with three string fields, a byte-string field and a bit field,
 * dispatching operations by numeric code; its default instance is registered with the base class
 * at class load.
 */
package unnamed;

public final class StringMessage extends GeneratedMessageLite2 {

    private static final StringMessage defaultInstance;

    static {
        StringMessage message = new StringMessage();
        defaultInstance = message;
        GeneratedMessageLite2.registerDefaultInstance(StringMessage.class, message);
    }

    private int bitField;
    private ByteStrings extensionField;
    private String name;
    private String description;
    private String tag;

    public StringMessage() {
        // The fields start as empty values rather than null.
        this.name = "";
        this.description = "";
        this.tag = "";

        this.extensionField = ByteStrings.EMPTY;
    }

    @Override
    public final Object dispatch(int operation) {
        // Codes shift down by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // parser wrapper, 6 the default; 2 and any other code throw NullPointerException.
        int operation2 = operation - 1;
        if (operation2 != 0) {
            if (operation2 == 2) {
                Object[] args = {"", "", "", "", "", FieldDefaults.INSTANCE};
                final StringMessage defaultInstance = StringMessage.defaultInstance;
                return new RawMessageInfo(defaultInstance, "", args);
            }
            if (operation2 == 3) {
                return new StringMessage();
            }
            if (operation2 == 4) {
                return new ParserWrapper(StringMessage.defaultInstance);
            }
            if (operation2 == 5) {
                return StringMessage.defaultInstance;
            }
            throw null;
        }
        return (byte) 1;
    }

}
