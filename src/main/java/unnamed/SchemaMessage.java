/*
 * Message type with one list field; its static block creates the default instance and registers
 * it, and dispatch answers numbered requests with that instance or objects built around it.
 */
package unnamed;

public final class SchemaMessage extends GeneratedMessageLiteBase {
    private static final SchemaMessage DEFAULT_INSTANCE;
    private IndexedList defaultFields = EmptyLazyField.EMPTY;

    static {
        SchemaMessage schemaMessage = new SchemaMessage();
        DEFAULT_INSTANCE = schemaMessage;
        GeneratedMessageLiteBase.registerDefaultInstance(SchemaMessage.class, schemaMessage);
    }

    @Override // unnamed.GeneratedMessageLiteBase
    public final Object dispatch(int i, GeneratedMessageLiteBase generatedMessageLiteBase) {
        // Codes are shifted to zero-based: 1 gives byte 1, 3 gives RawMessageInfo2, 4 a new
        // instance, 5 a LazyDefaultInstance, 6 the default instance; 2 and any other code give
        // null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new LazyDefaultInstance(DEFAULT_INSTANCE);
            }
            return new SchemaMessage();
        }
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", ProtoFieldClass.class});
    }
}
