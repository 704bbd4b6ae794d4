/*
 * Message type holding a mode, a level and a bit mask marking which of them was set; dynamicMethod
 * answers numbered requests from the GeneratedMessage2 base. The static block registers
 * DEFAULT_INSTANCE with the base when the class loads, and newBuilder and requests 4 to 6 all
 * start from that shared instance.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage2 {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    private static volatile MessageParser2 PARSER;
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int bitField0_;
    private int mode_;
    private int level_;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }

    public final void setMode(int i) {
        mode_ = DialogUtils.forNumber(i);
        bitField0_ |= 1;
    }

    /**
     * Maps 1 to 0, 2 to 1, 3 to 2 and 4 to 4; any other input reaches throw null, which raises
     * NullPointerException and leaves level_ and bitField0_ unchanged.
     */
    public final void setLevel(int i) {
        int level = 1;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    level = 4;
                    if (i != 4) {
                        throw null;
                    }
                } else {
                    level = 2;
                }
            }
        } else {
            level = 0;
        }
        level_ = level;
        bitField0_ |= 2;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // The converted code picks the reply: 0 gives byte 1, 2 gives field metadata with the mode
        // and level verifiers, and 3 gives a fresh empty message; any unlisted code throws
        // NullPointerException.
        switch (DialogUtils.forNumber(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.MODE_VERIFIER, "", FieldVerifiers.LEVEL_VERIFIER});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 != null) {
                    return messageParser2;
                }
                // Double-checked locking: PARSER is volatile and is read again under the class
                // lock, so concurrent first calls create only one LazyMessageParser.
                synchronized (ConfigMessage3.class) {
                    messageParser2 = PARSER;
                    if (messageParser2 == null) {
                        messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = messageParser2;
                    }
                }
                return messageParser2;
            }
            default:
                throw null;
        }
    }
}
