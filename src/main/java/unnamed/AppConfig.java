/*
 * Protocol-buffer-style message that holds two enum-like settings, mode and level. Each is stored
 * as a zero-based number and exposed as a one-based value. One default instance is built and
 * registered when the class loads, and newBuilder and handleOperation use it to hand out builders,
 * fresh instances, schema info and a lazily created shared parser. Each setter also records in a
 * bit mask that its field was written.
 */
package unnamed;

public final class AppConfig extends ProtoMessage {
    private static final AppConfig DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    /**
     * Presence bits: setMode sets bit value 1 and setLevel sets bit value 2. Nothing in this class
     * clears them.
     */
    private int bitField0;
    private int modeValue = 0;
    private int levelValue = 0;

    static {
        AppConfig a = new AppConfig();
        DEFAULT_INSTANCE = a;
        ProtoMessage.registerDefaultInstance(AppConfig.class, a);
    }

    public static AppConfigBuilder newBuilder() {
        return (AppConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object handleOperation(int i) {
        // Operation codes are shifted down by one. Code 1 yields the byte 1, code 4 a new empty
        // instance, code 5 a builder seeded with the default instance, code 6 the default itself
        // and code 7 the shared parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifiers.MODE_VERIFIER, "", ValueVerifiers.LEVEL_VERIFIER});
            case 3:
                return new AppConfig();
            case 4:
                return new AppConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once outside the lock and
                // read again inside it, so two threads racing here still create only one parser.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (AppConfig.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new StreamMessageParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }

    public final int getMode() {
        int mode;
        // Stored values 0 to 4 map to modes 1 to 5. Any other stored number, such as -1 left by
        // setMode(0), falls to 0 and is then reported as 1.
        switch (this.modeValue) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 3;
                break;
            case 3:
                mode = 4;
                break;
            case 4:
                mode = 5;
                break;
            default:
                mode = 0;
                break;
        }
        if (mode == 0) {
            return 1;
        }
        return mode;
    }

    public final int getLevel() {
        int level;
        // Stored values 0 to 2 map to levels 1 to 3. Any other stored value, such as 7, is
        // reported as 1.
        switch (this.levelValue) {
            case 0:
                level = 1;
                break;
            case 1:
                level = 2;
                break;
            case 2:
                level = 3;
                break;
            default:
                level = 0;
                break;
        }
        if (level == 0) {
            return 1;
        }
        return level;
    }

    public final void setMode(int i) {
        // Keeps the one-based mode as zero-based without any range check. For example, setMode(3)
        // stores 2, and getMode then returns 3.
        this.modeValue = i - 1;
        this.bitField0 |= 1;
    }

    public final void setLevel(int i) {
        // Same shift as setMode: setLevel(2) stores 1, and getLevel returns 2.
        this.levelValue = i - 1;
        this.bitField0 |= 2;
    }
}
