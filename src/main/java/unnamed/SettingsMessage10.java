/*
 * Message type with no fields of its own; its single default instance is registered at class load.
 * newMessageInstance answers the runtime's 1-based requests with byte 1, schema info with a null
 * object array, a new instance, a ListBuilder or the default. Any other code, including a parser
 * request, returns null.
 */
package unnamed;

public final class SettingsMessage10
        extends GeneratedList
        implements ListOwner {
    private static final SettingsMessage10 DEFAULT_INSTANCE;

    static {
        SettingsMessage10 instance = new SettingsMessage10();
        DEFAULT_INSTANCE = instance;
        GeneratedList.registerDefaultInstance(SettingsMessage10.class, instance);
    }

    @Override
    public final Object newMessageInstance(int method, GeneratedList arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawListInfo(DEFAULT_INSTANCE,
                        "",
                        null);
            case 3:
                return new SettingsMessage10();
            case 4:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
