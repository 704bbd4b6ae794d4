/*
 * Protocol-buffer style message with seven fields, each setter also setting its own presence bit
 * in bitField0 (timeStart 1, timeEnd 2, mode 4, title 8, label 16, duration 32, tag 64). A single
 * default instance, registered in the static block, serves as the template for newBuilder and for
 * dynamicMethod, which answers requests by ordinal.
 */
package unnamed;

public final class ProtoRecord4 extends GeneratedMessage2 {
    private static final ProtoRecord4 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER = null;
    private int bitField0;
    private long duration;
    private String label = "";
    private int mode;
    private String tag = "";
    private String title = "";
    private long timeEnd;
    private long timeStart;

    static { ProtoRecord4 protoRecord4 = new ProtoRecord4(); DEFAULT_INSTANCE = protoRecord4; GeneratedMessage2.registerDefault(ProtoRecord4.class, protoRecord4); }

    public static ProtoRecord4Builder newBuilder() {
        return (ProtoRecord4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setDuration(long j) {
        this.bitField0 |= 32;
        this.duration = j;
    }

    /**
     * getClass() throws on null before the presence bit or the field changes; the tag and title
     * setters have no such check.
     */
    public final void setLabel(String str) {
        str.getClass();
        this.bitField0 |= 16;
        this.label = str;
    }

    /**
     * Stores one less than given, e.g. setMode(3) keeps 2.
     */
    public final void setMode(int i) {
        this.mode = i - 1;
        this.bitField0 |= 4;
    }

    public final void setTag(String str) {
        this.bitField0 |= 64;
        this.tag = str;
    }

    public final void setTimeEnd(long j) {
        this.bitField0 |= 2;
        this.timeEnd = j;
    }

    public final void setTimeStart(long j) {
        this.bitField0 |= 1;
        this.timeStart = j;
    }

    public final void setTitle(String str) {
        this.bitField0 |= 8;
        this.title = str;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Ordinal 0 answers with byte 1, 3 a fresh message, 4 a builder over the default, 5 the
        // default itself; any other ordinal, including 1, reaches the throw, which raises
        // NullPointerException.
        switch (DialogUtils.toOrdinal(i)) {
            case 0: return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", RecordModeVerifier.INSTANCE, "", "", "", ""};
                ProtoRecord4 protoRecord4 = DEFAULT_INSTANCE;
                RawMessageInfo4 rawMessageInfo = new RawMessageInfo4(protoRecord4, "", objArr);
                return rawMessageInfo;
            case 3: return new ProtoRecord4();
            case 4: return new ProtoRecord4Builder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking
                MessageParser2 messageParser = PARSER;
                if (messageParser != null) {
                    return messageParser;
                }
                synchronized (ProtoRecord4.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
                return messageParser;
            default: throw null;
        }
    }
}
