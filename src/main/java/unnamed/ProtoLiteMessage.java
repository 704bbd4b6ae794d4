/*
 * Protocol-buffer lite message with a boolean, an int, a string and a list field, whose generic
 * operations all go through one dispatch method keyed by an operation number. A shared default
 * instance is registered with LiteMessageBase when the class loads.
 */
package unnamed;

public final class ProtoLiteMessage extends LiteMessageBase implements LiteMessageView {
    private static volatile MessageParser PARSER;
    private static final ProtoLiteMessage DEFAULT_INSTANCE = new ProtoLiteMessage();
    private boolean flag_;
    private int lastInteractionMs_;
    private String label_ = "";
    private ProtoList connectivityStatus_ = ProtoArrayList.EMPTY;

    static {
        LiteMessageBase.registerDefaultInstance(ProtoLiteMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * The number minus one selects the result: 1 returns byte 1, 3 the message-info descriptor, 4
     * a new empty message, 5 a builder, 6 the default instance and 7 the shared parser. 2 and any
     * other value throw NullPointerException.
     */
    @Override
    public final Object dispatch(final int n, final LiteMessageBase message) {
        final int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            if (n2 != 6) {
                                throw null;
                            }
                            MessageParser parser;
                            // Double-checked locking on the volatile PARSER creates at most one
                            // DefaultParser, even when several threads make the first call at
                            // once.
                            if ((parser = ProtoLiteMessage.PARSER) == null) {
                                synchronized (ProtoLiteMessage.class) {
                                    if ((parser = ProtoLiteMessage.PARSER) == null) {
                                        parser = new DefaultParser(ProtoLiteMessage.DEFAULT_INSTANCE);
                                        ProtoLiteMessage.PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return ProtoLiteMessage.DEFAULT_INSTANCE;
                    }
                    else {
                        return new NewMessageBuilder(ProtoLiteMessage.DEFAULT_INSTANCE);
                    }
                }
                else {
                    return new ProtoLiteMessage();
                }
            }
            else {
                final Object[] objects = { "", "", "", ConnectivityStatus.class, "" };
                return new RawMessageInfo3(ProtoLiteMessage.DEFAULT_INSTANCE, "", objects);
            }
        }
        return (byte)1;
    }
}
