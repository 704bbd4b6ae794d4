/*
 * Lite protobuf-style message with two byte payloads, a subject and a payload, each recorded in
 * its own bit of bitField0 when set. newBuilder gets a TimingMessageBuilder through the default
 * instance. dispatch also reports and stores whether the message was found initialized.
 */
package unnamed;

public final class ProtoMessageWithSubject extends GeneratedMessage2 {
    private static volatile MessageParser2 PARSER;
    private static final ProtoMessageWithSubject DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private BytePayload payload;
    private BytePayload subject;

    public static TimingMessageBuilder newBuilder() {
        // createBuilder on the default instance must yield a TimingMessageBuilder; case 4 of
        // dispatch builds exactly that.
        return (TimingMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setSubject(SubjectPayload subjectPayload) {
        // getClass() acts as a null check, so a null argument throws a NullPointerException before
        // any field changes. Bit 1 then marks the subject as set.
        subjectPayload.getClass();
        this.bitField0 |= 1;
        this.subject = subjectPayload;
    }

    public final void setPayload(BytePayload bytePayload) {
        // Same null check as above. Bit 2 marks the payload, so after both setters bitField0 is 3.
        bytePayload.getClass();
        this.bitField0 |= 2;
        this.payload = bytePayload;
    }

    static {
        ProtoMessageWithSubject protoMessageWithSubject = new ProtoMessageWithSubject();
        DEFAULT_INSTANCE = protoMessageWithSubject;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageWithSubject.class, protoMessageWithSubject);
    }

    {
        // Both fields start as the shared BytePayload.EMPTY instead of null.
        BytePayload bytePayload = BytePayload.EMPTY;
        this.subject = bytePayload;
        this.payload = bytePayload;
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // Requests are mapped through DialogUtils.toSwitchIndex. Case 0 returns the cached
        // initialization byte, and case 1 stores 0 when given null and 1 otherwise.
        switch (DialogUtils.toSwitchIndex(i)) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = generatedMessage2 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessageWithSubject();
            case 4:
                return new TimingMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built lazily once under the class lock; later calls return the
                // same LazyMessageParser.
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (ProtoMessageWithSubject.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser2;
                        }
                    }
                }
                return messageParser2;
            default:
                throw null;
        }
    }
}
