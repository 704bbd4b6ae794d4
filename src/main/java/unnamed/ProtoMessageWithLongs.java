/*
 * Defines a message type with two long fields and three list fields, dispatching operations by a
 * code that DialogUtils.ordinalOf maps first. A default instance is registered at class load;
 * dispatch returns it, wraps it, builds new instances or hands out a single lazily created parser.
 */
package unnamed;

public final class ProtoMessageWithLongs extends GeneratedMessage2 {

    private static final ProtoMessageWithLongs defaultInstance;
    private static volatile MessageParser2 parser;

    static {
        ProtoMessageWithLongs message = new ProtoMessageWithLongs();
        defaultInstance = message;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageWithLongs.class, message);
    }

    private long longField1;
    private long longField2;

    private ProtoList listField1;
    private ProtoList listField2;
    private ProtoList listField3;

    public ProtoMessageWithLongs() {
        // All three lists start as the same shared empty list rather than null.
        ProtoList list = EmptyProtoList2.EMPTY;

        this.listField1 = list;
        this.listField2 = list;
        this.listField3 = list;
    }

    @Override
    public final Object dispatch(int operation, GeneratedMessage2 arg2) {
        // The cases below are keyed by the mapped value: 0 gives byte 1, 2 the message info, 3 a
        // new instance, 4 a wrapper, 5 the default, 6 the parser; 1 or any other value throws
        // NullPointerException.
        int operation2 = DialogUtils.ordinalOf(operation);
        if (operation2 != 0) {
            if (operation2 == 2) {
                Object[] args = {"", "", "", "", ""};
                final ProtoMessageWithLongs defaultInstance = ProtoMessageWithLongs.defaultInstance;
                return new RawMessageInfo4(defaultInstance, "", args);
            }
            if (operation2 == 3) {
                return new ProtoMessageWithLongs();
            }
            if (operation2 == 4) {
                return new BridgeWrapper2(ProtoMessageWithLongs.defaultInstance);
            }
            if (operation2 == 5) {
                return ProtoMessageWithLongs.defaultInstance;
            }
            if (operation2 != 6) {
                throw null;
            }
            MessageParser2 parser = ProtoMessageWithLongs.parser;
            // The lock and the inner recheck ensure one parser is created; the volatile field
            // publishes it to threads that skip the lock.
            if (parser == null) {
                synchronized (ProtoMessageWithLongs.class) {
                    parser = ProtoMessageWithLongs.parser;
                    if (parser == null) {
                        parser = new LazyMessageParser(ProtoMessageWithLongs.defaultInstance);

                        ProtoMessageWithLongs.parser = parser;
                    }
                }
            }

            return parser;
        }
        return (byte) 1;
    }

}
