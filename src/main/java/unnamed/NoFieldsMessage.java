/*
 * A message type with no fields of its own whose dynamicMethod answers numbered requests. Code 1
 * returns byte 1, 3 returns info with a null object array, 4 returns a new instance, 5 returns a
 * NoFieldsBuilder and 6 returns the registered default; any other code throws a
 * NullPointerException.
 */
package unnamed;

public final class NoFieldsMessage extends GeneratedMessageLite2 {

    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                NoFieldsMessage noFieldsMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(noFieldsMessage, "", (Object[]) null);
            case 4:
                return new NoFieldsMessage();
            case 5:
                return new NoFieldsBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final NoFieldsMessage DEFAULT_INSTANCE = new NoFieldsMessage();

    static {
        GeneratedMessageLite2.registerDefaultInstance(NoFieldsMessage.class, DEFAULT_INSTANCE);
    }
}
