/*
 * Defines a message type with five int fields whose operations run through dispatch by numeric
 * code. A default instance is registered at class load; dispatch returns it, wraps it, builds new
 * instances or hands out one parser shared by all callers.
 */
package unnamed;

public final class ProtoMessageWithInts extends LiteMessageBase implements MessageContract {

    private static final ProtoMessageWithInts defaultInstance;
    private static volatile MessageParser parser;

    static {
        ProtoMessageWithInts message = new ProtoMessageWithInts();
        defaultInstance = message;
        LiteMessageBase.registerDefaultInstance(ProtoMessageWithInts.class, message);
    }

    private int intField1;
    private int intField2;
    private int intField3;
    private int intField4;
    private int intField5;

    @Override
    public final Object dispatch(int operation, LiteMessageBase arg2) {
        // Codes shift down by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // wrapper, 6 the default, 7 the parser; 2 or any other code throws NullPointerException
        // through throw null.
        int operation2 = operation - 1;
        if (operation2 != 0) {
            if (operation2 == 2) {
                Object[] args = {"", "", "", "", ""};
                final ProtoMessageWithInts defaultInstance = ProtoMessageWithInts.defaultInstance;

                return new RawMessageInfo3(defaultInstance, "", args);
            }
            if (operation2 == 3) {
                return new ProtoMessageWithInts();
            }
            if (operation2 == 4) {
                return new BridgeWrapper(ProtoMessageWithInts.defaultInstance);
            }
            if (operation2 == 5) {
                return ProtoMessageWithInts.defaultInstance;
            }
            if (operation2 != 6) {
                throw null;
            }
            MessageParser parser = ProtoMessageWithInts.parser;
            // Double-checked locking: the volatile field lets threads skip the lock once the
            // parser is set, and the recheck inside the lock keeps two threads from each creating
            // one.
            if (parser == null) {
                synchronized (ProtoMessageWithInts.class) {
                    parser = ProtoMessageWithInts.parser;
                    if (parser == null) {
                        parser = new DefaultParser(ProtoMessageWithInts.defaultInstance);

                        ProtoMessageWithInts.parser = parser;
                    }
                }
            }

            return parser;
        }
        return (byte) 1;
    }

}
