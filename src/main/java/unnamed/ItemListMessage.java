/*
 * Lite message whose dispatch returns a stored initialization byte rather than a constant, and
 * records that byte when asked. The other cases supply schema info naming ItemMessage, a new
 * instance, a builder and the default instance registered when the class loads.
 */
package unnamed;

// Proto-lite message that caches whether it is initialized.
public final class ItemListMessage extends GeneratedMessageLiteBase {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    /**
     * Starts at 2 until dispatch case 1, or any unmatched method, overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private IndexedList unknownFields = EmptyLazyField.EMPTY;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLiteBase arg) {
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2: {
                Object[] info = {"", ItemMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3:
                return new ItemListMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                // store initialization flag
                if (arg == null) {
                    memoizedIsInitialized = 0;
                } else {
                    memoizedIsInitialized = 1;
                }
                return null;
        }
    }
}
