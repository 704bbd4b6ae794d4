/*
 * Lite protocol message with two int and three string fields. Its buildMessageInfo switch answers
 * the runtime's requests for schema info, a new instance, a wrapper or the default instance.
 */
package unnamed;

public final class ItemMessage extends GeneratedMessageLiteBase {
    private static final ItemMessage DEFAULT_INSTANCE;
    private int flags_;
    private int sequence_;
    private String name_ = "";
    private String title_ = "";
    private String description_ = "";

    @Override // unnamed.GeneratedMessageLiteBase
    public final Object buildMessageInfo(int i, GeneratedMessageLiteBase message) {
        // The switch is on i - 1: i = 1 gives byte 1, 3 schema info, 4 a new instance, 5 a
        // ProtoWrapper of the default, 6 the default itself; 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ItemMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance is created and registered with the base class once, when the class
        // loads.
        ItemMessage obj = new ItemMessage();
        DEFAULT_INSTANCE = obj;
        GeneratedMessageLiteBase.registerDefault(ItemMessage.class, obj);
    }
}
