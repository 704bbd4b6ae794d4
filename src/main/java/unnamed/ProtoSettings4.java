/*
 * Message class holding six value fields, a bitField0 presence mask and a shared default instance
 * registered when the class loads. dispatch serves framework requests by 1-based code, including a
 * lazily created parser shared by all threads. setName sets bit 2 so that hasName reports the name
 * as present. getConfig substitutes ProtoConfig's default when no config is stored.
 */
package unnamed;

public final class ProtoSettings4 extends ProtoMessage {
    private static final ProtoSettings4 DEFAULT_INSTANCE;
    /**
     * Declared volatile so that a parser published under the lock in dispatch is seen fully built
     * by threads that read it without locking.
     */
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private boolean enabled;
    private int count;
    private String name = "";
    private ProtoConfig config;
    private boolean active;
    private boolean hidden;

    static {
        DEFAULT_INSTANCE = new ProtoSettings4();
        registerDefaultInstance(ProtoSettings4.class, DEFAULT_INSTANCE);
    }

    /**
     * Despite its name, this returns a new builder made from the default instance, not the
     * instance itself.
     */
    public static ProtoBuilder getDefaultInstance() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Bit 2 of bitField0 is the name's presence bit, read by hasName.
     */
    public final void setName(String value) {
        bitField0 |= 2;
        name = value;
    }

    @Override
    public final Object dispatch(int method) {
        // Code 2 has no case here, so it falls through to the final throw, as any unknown code
        // does.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", "", ""};
                return new ProtoInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ProtoSettings4();
            }
            case 4: {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking: the unlocked read skips the monitor once PARSER is set, and
            // the re-read inside the lock stops two racing threads from each creating a
            // LazyParser.
            case 6: {
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    ProtoParser lazyParser;
                    synchronized (ProtoSettings4.class) {
                        lazyParser = PARSER;
                        if (lazyParser == null) {
                            lazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lazyParser;
                        }
                    }
                    return lazyParser;
                }
                return protoParser;
            }
        }
        // Reached for unhandled codes; throw null raises NullPointerException.
        throw null;
    }

    public final boolean hasName() {
        return (bitField0 & 2) != 0;
    }

    public final int getCount() {
        return count;
    }

    public final String getName() {
        return name;
    }

    /**
     * An unset config reads as ProtoConfig's default instance rather than null.
     */
    public final ProtoConfig getConfig() {
        ProtoConfig protoConfig = config;
        if (protoConfig == null) {
            protoConfig = ProtoConfig.getDefaultInstance();
        }
        return protoConfig;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isHidden() {
        return hidden;
    }

    /**
     * Bit 0x20 (32) is a separate presence bit in the same mask that holds the name's bit 2.
     */
    public final boolean hasExtra() {
        return (bitField0 & 0x20) != 0;
    }
}
