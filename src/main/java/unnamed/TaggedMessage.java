/*
 * A lite message with a count, a name and a list of items, parsed from bytes through
 * GeneratedMessageLiteBase with its registered default instance as the template. The getters
 * expose the parsed fields directly, and newMessageInfo answers the runtime's requests for
 * instances, builders and field metadata.
 */
package unnamed;

public final class TaggedMessage extends GeneratedMessageLiteBase {
    private static final TaggedMessage DEFAULT_INSTANCE = new TaggedMessage();
    private int bitField;
    private int count;
    private String name = "";
    /**
     * Starts as the shared EmptyLazyField.EMPTY, so a message that was never parsed reports no
     * items without allocating a list.
     */
    private IndexedList items = EmptyLazyField.EMPTY;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(TaggedMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Any parse failure surfaces as InvalidMessageException, and extensionLookup is passed through
     * unchanged to parseBytes.
     */
    public static TaggedMessage parseFrom(byte[] bytes, ExtensionLookup extensionLookup) throws InvalidMessageException {
        return (TaggedMessage) GeneratedMessageLiteBase.parseBytes(DEFAULT_INSTANCE, bytes, extensionLookup);
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final IndexedList getItems() {
        return this.items;
    }

    @Override
    public final Object newMessageInfo(int what, GeneratedMessageLiteBase msg) {
        return switch (what - 1) {
            case 0 -> (byte) 1;
            case 2 -> new RawMessageInfo2(
                    DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ItemMessage.class});
            case 3 -> new TaggedMessage();
            case 4 -> new LiteBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
