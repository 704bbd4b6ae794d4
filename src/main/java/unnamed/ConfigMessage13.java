/*
 * Holds a message made of a version number, an optional nested ConfigMessage and six byte payload
 * slots. One default instance is created and registered in the static block, and parseFrom,
 * newBuilder and defaultInstance all start from it. dynamicMethod is the single dispatch point
 * that hands out new instances, builders, the default instance, the lazily created shared parser
 * and the message info.
 */
package unnamed;

public final class ConfigMessage13 extends GeneratedMessage2 {
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser2 PARSER;
    private static final ConfigMessage13 DEFAULT_INSTANCE;
    /**
     * Bit 0 is set by setConfig; clearVersion leaves this field untouched.
     */
    private int bitField0;
    private int version;
    private ConfigMessage config;
    /**
     * Each slot starts at BytePayload.EMPTY, and the setters reject null, so a slot is only ever
     * replaced by a non-null payload.
     */
    private BytePayload slotA = BytePayload.EMPTY;
    private BytePayload slotB = BytePayload.EMPTY;
    private BytePayload slotC = BytePayload.EMPTY;
    private BytePayload slotD = BytePayload.EMPTY;
    private BytePayload slotE = BytePayload.EMPTY;
    private BytePayload slotF = BytePayload.EMPTY;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage13.class, DEFAULT_INSTANCE = new ConfigMessage13());
    }

    /**
     * Parsing goes through the registered default instance; the cast relies on the result being a
     * ConfigMessage13.
     */
    public static ConfigMessage13 parseFrom(BytePayload data, ExtensionRegistry registry) {
        return (ConfigMessage13) GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ConfigBuilder newBuilder() {
        ConfigBuilder builder = (ConfigBuilder)DEFAULT_INSTANCE.newBuilderForType();
        return builder;
    }

    /**
     * Returns the type's parser taken from the default instance, not the default instance itself.
     */
    public static MessageParser2 defaultInstance() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * When no config has been set, or it was set to null, the shared ConfigMessage default is
     * returned instead of null.
     */
    public final ConfigMessage getConfig() {
        ConfigMessage config = this.config;
        return config == null ? ConfigMessage.getDefaultInstance() : config;
    }

    public final BytePayload getSlotA() {
        return this.slotA;
    }

    public final BytePayload getSlotB() {
        return this.slotB;
    }

    public final BytePayload getSlotC() {
        return this.slotC;
    }

    public final BytePayload getSlotD() {
        return this.slotD;
    }

    public final BytePayload getSlotE() {
        return this.slotE;
    }

    public final BytePayload getSlotF() {
        return this.slotF;
    }

    public final void clearVersion() {
        this.version = 0;
    }

    /**
     * Unlike the slot setters there is no null check, so setConfig(null) still sets bit 0 while
     * getConfig then falls back to the default.
     */
    public final void setConfig(ConfigMessage configMessage) {
        this.config = configMessage;
        this.bitField0 |= 1;
    }

    public final void setSlotA(EmptyPayload slotABytes) {
        // getClass() serves as the null check: a null argument throws NullPointerException before
        // the field is assigned, so the slot keeps its old value.
        slotABytes.getClass();
        this.slotA = slotABytes;
    }

    public final void setSlotB(EmptyPayload slotBBytes) {
        slotBBytes.getClass();
        this.slotB = slotBBytes;
    }

    public final void setSlotC(EmptyPayload slotCBytes) {
        slotCBytes.getClass();
        this.slotC = slotCBytes;
    }

    public final void setSlotD(EmptyPayload slotDBytes) {
        slotDBytes.getClass();
        this.slotD = slotDBytes;
    }

    public final void setSlotE(EmptyPayload slotEBytes) {
        slotEBytes.getClass();
        this.slotE = slotEBytes;
    }

    public final void setSlotF(EmptyPayload slotFBytes) {
        slotFBytes.getClass();
        this.slotF = slotFBytes;
    }

    /**
     * Answers according to the case number DialogUtils.getCase derives from methodToInvoke; cases
     * 0 and 2 to 6 each return an object, and no branch reads arg.
     */
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        switch (DialogUtils.getCase(methodToInvoke)) {
            case 0: {
                // Case 0 always answers with the byte 1, whatever the instance's contents.
                return (byte) 1;
            }
            case 3: {
                return new ConfigMessage13();
            }
            case 6: {
                MessageParser2 referencedMessageParser = PARSER;
                if (referencedMessageParser != null) {
                    return referencedMessageParser;
                }
                // Lazily create the shared parser with double-checked locking.
                synchronized (ConfigMessage13.class) {
                    // Read again under the lock, because another thread may have set PARSER
                    // between the unsynchronized check and entering the block; without it two
                    // parsers could be created.
                    referencedMessageParser = PARSER;
                    if (referencedMessageParser == null) {
                        referencedMessageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = referencedMessageParser;
                    }
                }
                return referencedMessageParser;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new ConfigBuilder(DEFAULT_INSTANCE);
            }
            case 2: {
                // The nine-entry array is passed to RawMessageInfo4 together with the default
                // instance.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
                RawMessageInfo4 messageInfo = new RawMessageInfo4(DEFAULT_INSTANCE, "", objects);
                return messageInfo;
            }
        }
        // Any case not listed above, such as case 1, ends here; throw null raises a
        // NullPointerException.
        throw null;
    }

    public final int getVersion() {
        return this.version;
    }
}
