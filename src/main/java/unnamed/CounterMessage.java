/*
 * A message type whose default instance is registered with GeneratedList when the class loads.
 * dispatch answers the framework's numbered requests.
 */
package unnamed;

public final class CounterMessage extends GeneratedList implements ListOwner {
    private static final CounterMessage DEFAULT_INSTANCE = new CounterMessage();
    private int size;
    private int flags;

    static {
        GeneratedList.register(CounterMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedList other) {
        // Request codes are shifted down by one. Code 1 returns byte 1, 3 a description built from
        // the default instance, 4 a new instance, 5 a MutableCopyWrapper and 6 the shared default.
        // Any other code returns null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawListInfo(CounterMessage.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 4: {
                return new MutableCopyWrapper(29, CounterMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new CounterMessage();
            }
            case 5: {
                return CounterMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
