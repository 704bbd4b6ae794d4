/*
 * Settings message with one shared default instance registered at class load; dynamicMethod
 * answers numbered requests against it.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLiteBase {
    private static final SettingsProto DEFAULT_INSTANCE;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageLiteBase.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    /**
     * Starts at 2, neither 0 nor 1, until the fallback branch of dynamicMethod stores 0 for a null
     * argument or 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private IndexedList fieldList = EmptyLazyField.EMPTY;

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final IndexedList getFields() {
        return fieldList;
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLiteBase argument) {
        // Ids are shifted down by one: dynamicMethod(5, x) gives method 4 and returns a new
        // ProtoMessageBuilder. Ids 1, 3, 4 and 6 map to the other cases, and every other id, such
        // as 2, falls to the memo update.
        int method = methodId - 1;

        switch (method) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            default:
                switch (method) {
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 2:
                        Object[] objects = {"", ProtoSettings3.class};
                        SettingsProto settings = DEFAULT_INSTANCE;
                        return new RawMessageInfo2(settings, "", objects);
                    case 3:
                        return new SettingsProto();
                    case 4:
                        return new ProtoMessageBuilder((SettingsProto) DEFAULT_INSTANCE);
                    default:
                        this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

                        return null;
                }
        }
    }
}
