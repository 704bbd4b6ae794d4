/*
 * Protobuf-lite message holding a timestamp, two int fields and a boolean flag, with a presence
 * bitfield. dispatch answers the base class's requests by 1-based method code.
 */
package unnamed;

public final class EventRecord extends GeneratedMessageLite implements MessageOrBuilder {
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord();
    private static volatile MessageParser PARSER;
    private int bitField;
    private long timestamp;
    private int code;
    private int count;
    private boolean flag;

    static {
        GeneratedMessageLite.registerDefaultInstance(EventRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite arg) {
        // Subtracting 1 maps codes 1 to 7 onto cases 0 to 6. Code 2 and anything outside 1 to 7
        // throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The schema object list includes the ProtoVerifiers.ENUM_FIELD verifier among its
                // entries.
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoVerifiers.ENUM_FIELD, ""});
            case 3:
                return new EventRecord();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field creates one shared
                // DefaultParser.
                MessageParser cached = PARSER;
                if (cached == null) {
                    synchronized (EventRecord.class) {
                        cached = PARSER;
                        if (cached == null) {
                            cached = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = cached;
                        }
                    }
                }
                return cached;
        }
    }
}
