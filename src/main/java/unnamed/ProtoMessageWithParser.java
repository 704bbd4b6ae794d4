/*
 * Defines a message type with an int field and a nested ScheduleMessage, dispatching operations by
 * numeric code. A default instance is registered at class load, and a single parser is created on
 * first request.
 */
package unnamed;

public final class ProtoMessageWithParser extends LiteMessageBase implements MessageContract {

    private static final ProtoMessageWithParser defaultInstance;
    private static volatile MessageParser parser;

    static {
        ProtoMessageWithParser message = new ProtoMessageWithParser();
        defaultInstance = message;
        LiteMessageBase.registerDefaultInstance(ProtoMessageWithParser.class, message);
    }

    private int intField;

    private ScheduleMessage nestedMessage;

    @Override
    public final Object dispatch(int operation, LiteMessageBase arg2) {
        // Codes shift down by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // wrapper, 6 the default, 7 the parser; 2 or any other code throws NullPointerException.
        int operation2 = operation - 1;
        if (operation2 != 0) {
            if (operation2 == 2) {
                Object[] args = {"", ""};
                final ProtoMessageWithParser defaultInstance = ProtoMessageWithParser.defaultInstance;

                return new RawMessageInfo3(defaultInstance, "", args);
            }
            if (operation2 == 3) {
                return new ProtoMessageWithParser();
            }
            if (operation2 == 4) {
                return new BridgeWrapper(ProtoMessageWithParser.defaultInstance);
            }
            if (operation2 == 5) {
                return ProtoMessageWithParser.defaultInstance;
            }
            if (operation2 != 6) {
                throw null;
            }
            MessageParser parser = ProtoMessageWithParser.parser;
            // The volatile read skips the lock once the parser exists; the recheck under the lock
            // stops two threads from creating separate parsers.
            if (parser == null) {
                synchronized (ProtoMessageWithParser.class) {
                    parser = ProtoMessageWithParser.parser;
                    if (parser == null) {
                        parser = new DefaultParser(ProtoMessageWithParser.defaultInstance);

                        ProtoMessageWithParser.parser = parser;
                    }
                }
            }

            return parser;
        }
        return (byte) 1;
    }

}
