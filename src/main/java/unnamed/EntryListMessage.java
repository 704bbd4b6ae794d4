/*
 * Describes a lite message type through one dispatch method, whose integer picks what comes back:
 * the initialized marker, schema info naming EntryMessage, a new empty message, a
 * DefaultInstanceProvider or the shared default instance. The static block registers that default
 * instance when the class loads.
 */
package unnamed;

// Proto-lite message; dispatch produces schema info, builder and instances for the message type.
public final class EntryListMessage extends GeneratedMessageLiteBase {
    private static final EntryListMessage DEFAULT_INSTANCE = new EntryListMessage();
    private IndexedList unknownFields = EmptyLazyField.EMPTY;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(EntryListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLiteBase arg) {
        // Subtracting 1 maps method 1 to case 0 and method 3 to case 2. Method 2, method 7 and any
        // unmatched value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2: {
                Object[] info = {"", EntryMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3:
                return new EntryListMessage();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
