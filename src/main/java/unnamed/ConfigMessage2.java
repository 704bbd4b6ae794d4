/*
 * Holds a small configuration message with an int level, two ConfigValue parts and a boolean flag,
 * and records which of them were set in one bit mask. Setters write a field and raise its bit,
 * while the has-methods test those bits. dynamicMethod is the single entry point the ProtoMessage
 * base uses to get a new instance, a builder, schema info, the shared default instance or a lazily
 * built parser. The static block creates and registers the default instance, so builders and
 * parsers start from it.
 */
package unnamed;

public final class ConfigMessage2 extends ProtoMessage {

    /**
     * Presence bits: 1 is level, 2 is primary, 4 is secondary and 8 is enabled; for example,
     * setLevel then setEnabled leaves the mask at 9.
     */
    @SuppressWarnings("all") private int bitField0;
    @SuppressWarnings("all") private int level;
    @SuppressWarnings("all") private ConfigValue primary;
    @SuppressWarnings("all") private ConfigValue secondary;
    @SuppressWarnings("all") private boolean enabled;

    // Dispatches the message operations by their one-based ordinal.
    @Override
    @SuppressWarnings("all")
    public final Object dynamicMethod(int methodToInvoke) {
        // Ordinal 1 maps to case 0, so ordinal 4 creates an instance, 5 a builder, 3 the schema
        // info, 6 the default and 7 the parser.
        switch (methodToInvoke - 1) {
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new ConfigBuilder(ConfigMessage2.DEFAULT_INSTANCE);
            }
            case 0: {
                // Returns 1 as a byte for ordinal 1.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = "";
                return new ProtoInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // sees a fully built parser, and the second check under the class lock keeps two
                // racing threads from each creating one.
                ProtoParser parser = ConfigMessage2.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = ConfigMessage2.PARSER;
                        if (parser == null) {
                            parser = new StreamMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    } 
                }
                return parser;
            }
        }
        // Any ordinal without a case, such as 2 or 8, ends here and raises a NullPointerException.
        throw null;
    }

    private static final ConfigMessage2 DEFAULT_INSTANCE;
    @SuppressWarnings("all") private static volatile ProtoParser PARSER;

    static {
        DEFAULT_INSTANCE = new ConfigMessage2();
        ProtoMessage.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    @SuppressWarnings("all")
    public static ConfigBuilder newBuilder() {
        // Builders come from the registered default instance, so the static block must already
        // have run, which class loading guarantees.
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @SuppressWarnings("all")
    public final void setLevel(int level) {
        // Sets the presence bit before storing, and calling it twice keeps the mask the same.
        bitField0 |= 1;
        this.level = level;
    }

    @SuppressWarnings("all")
    public final void setPrimary(ConfigValue primary) {
        this.primary = primary;
        bitField0 |= 2;
    }

    @SuppressWarnings("all")
    public final void setSecondary(ConfigValue secondary) {
        this.secondary = secondary;
        bitField0 |= 4;
    }

    @SuppressWarnings("all")
    public final void setEnabled(boolean value) {
        bitField0 |= 8;
        this.enabled = value;
    }

    @SuppressWarnings("all")
    public final boolean hasLevel() {
        return ((bitField0 & 1) != 0);
    }

    @SuppressWarnings("all")
    public final int getLevel() {
        // When hasLevel is false this returns the int default, 0.
        return level;
    }

    @SuppressWarnings("all")
    public final ConfigValue getPrimary() {
        // Never returns null: an unset primary reads as the ConfigValue default instance.
        return primary == null ? ConfigValue.getDefaultInstance() : primary;
    }

    @SuppressWarnings("all")
    public final boolean hasSecondary() {
        return ((bitField0 & 4) != 0);
    }

    @SuppressWarnings("all")
    public final ConfigValue getSecondary() {
        return secondary == null ? ConfigValue.getDefaultInstance() : secondary;
    }

    @SuppressWarnings("all")
    public final boolean hasEnabled() {
        return ((bitField0 & 8) != 0);
    }

    @SuppressWarnings("all")
    public final boolean getEnabled() {
        return enabled;
    }

}
