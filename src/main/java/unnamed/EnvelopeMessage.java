/*
 * Message with one optional payload field that serves the message runtime through invokeMethod:
 * the default instance, new instances, a BuilderWrapper builder, schema info and a lazily created
 * parser. The static block creates and registers the default instance when the class loads, and
 * newBuilder starts from that instance.
 */
package unnamed;

public final class EnvelopeMessage extends GeneratedMessage2 {
    private static final EnvelopeMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0;
    private PayloadMessage payload;

    static {
        EnvelopeMessage EnvelopeMessage = new EnvelopeMessage();
        DEFAULT_INSTANCE = EnvelopeMessage;
        GeneratedMessage2.registerDefault(EnvelopeMessage.class, EnvelopeMessage);
    }

    public static BuilderWrapper newBuilder() {
        return (BuilderWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Bit 1 of bitField0 records that payload was set; the value is stored with no null check.
     */
    public final void setPayload(PayloadMessage payloadMessage) {
        this.payload = payloadMessage;
        this.bitField0 |= 1;
    }

    @Override
    public final Object invokeMethod(int i, GeneratedMessage2 generatedMessage2) {
        // The raw code is first mapped through DialogUtils.ordinalIndex, and the branches below
        // test that mapped index, not i.
        int index = DialogUtils.ordinalIndex(i);
        if (index != 0) {
            if (index != 2) {
                if (index == 3) {
                    return new EnvelopeMessage();
                }
                if (index == 4) {
                    return new BuilderWrapper(DEFAULT_INSTANCE);
                }
                if (index != 5) {
                    if (index != 6) {
                        // Any mapped index other than 0, 2, 3, 4, 5 or 6 ends here with a
                        // NullPointerException.
                        throw null;
                    }
                    MessageParser2 messageParser2 = PARSER;
                    if (messageParser2 == null) {
                        // The second read under the class lock stops two threads from both
                        // creating a LazyMessageParser; volatile PARSER publishes the one that
                        // wins.
                        synchronized (EnvelopeMessage.class) {
                            messageParser2 = PARSER;
                            if (messageParser2 == null) {
                                messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                                PARSER = messageParser2;
                            }
                        }
                    }
                    return messageParser2;
                }
                return DEFAULT_INSTANCE;
            }
            return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
