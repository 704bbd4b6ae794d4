/*
 * Holds a message-style record with two strings, several ints, two mk4 lists, two nested messages
 * and a timestamp, backed by one default instance registered with gk4 at class load. The method i
 * dispatches on its argument minus one to create instances or builders, return the default or a
 * schema descriptor, or read and set a cached initialization byte.
 */
package unnamed;

public final class ProtoMessage8 extends dk4 {
    private static final ProtoMessage8 DEFAULT_INSTANCE;

    private int bitField0;
    private String title;
    private String label;

    private int flags;
    private int version;
    private int count;
    private int limit;

    private mk4 items;
    private mk4 itemsCopy;

    private ProtoHeader header;
    private SettingsProto payload;

    private long timestamp;

    /**
     * Caches the initialization state: 2 from the constructor, then 0 or 1 once i's default case
     * runs, and handed back by case 0.
     */
    private byte memoizedIsInitialized;

    static {
        DEFAULT_INSTANCE = new ProtoMessage8();
        gk4.d(ProtoMessage8.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage8() {
        this.memoizedIsInitialized = (byte) 2;

        this.title = "";
        this.label = "";

        this.items = dl4.l0;
        // Both list fields start as the same dl4.l0 object, so they refer to one list until either
        // field is reassigned.
        this.itemsCopy = this.items;
    }

    public static ProtoMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(
            int method,
            gk4 extensionRegistry
    ) {
        switch (method - 1) {
            case 3:
                return new ProtoMessage8();

            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                // field layout handed to the message schema
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ItemKind.class,
                        "",
                        "",
                        "",
                        ""
                };

                return new el4(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );

            default:
                // Example: i(2, null) lands here because 2 - 1 = 1 has no case, stores 0 and
                // returns null; any non-null second argument stores 1, and arguments past 7 also
                // end up here.
                this.memoizedIsInitialized = extensionRegistry == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final mk4 getItems() {
        return this.items;
    }
}
