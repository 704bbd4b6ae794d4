/*
 * Lite protobuf-style message with a nested message and an item set. Its dispatch answers only
 * requests 1 and 3 to 6; it has no parser case, so code 7 throws like any unknown code.
 */
package unnamed;

public final class ProtoMessageWithItems extends GeneratedMessageLite2 {

    private static final ProtoMessageWithItems DEFAULT_INSTANCE;
    private int bitField0;
    private NestedMessage nested;
    private ItemSet items;

    {
        ItemSet defaultInstance = ItemDefaults.EMPTY;
        this.items = defaultInstance;
    }

    @Override
    public final Object dispatch(int i) {
        // Request 1 returns 1, request 3 the layout info with LegacyMessage.class among its
        // objects, request 4 a new instance, request 5 a builder and request 6 the default
        // instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", LegacyMessage.class, ""});
            case 3:
                return new ProtoMessageWithItems();
            case 4:
                return new ItemsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessageWithItems protoMessageItems = new ProtoMessageWithItems();
        DEFAULT_INSTANCE = protoMessageItems;
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessageWithItems.class, protoMessageItems);
    }
}
