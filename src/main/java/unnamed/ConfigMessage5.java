/*
 * Defines a generated message type whose parsing and reflection run through GeneratedMessage2. One
 * default instance is created and registered when the class loads, and parseFrom parses a byte
 * array against it. dynamicMethod answers the runtime by method kind with an initialization flag,
 * layout info, a new instance, a factory, the default instance or a parser. The parser is built
 * lazily and kept in a volatile static field.
 */
package unnamed;

public final class ConfigMessage5 extends GeneratedMessage2 {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private static volatile MessageParser2 defaultInstance;
    private ReadyMarker meta_;
    private StateFlags headers_;
    private long timestamp_;
    private SettingsMessage payload_;
    private int bitField0_;
    private String name_;
    private BytePayload syntax_;
    private ListField ids_;
    private ListField extras_;
    private ProtoList entries_;
    private ProtoList tags_;
    
    public ConfigMessage5() {
        this.name_ = "";
        this.syntax_ = BytePayload.Y;
        this.ids_ = EmptyList.m0;
        // Each pair of repeated fields starts out sharing one empty list instance: extras_ reuses
        // ids_ and tags_ reuses entries_.
        this.extras_ = this.ids_;
        this.entries_ = EmptyProtoList2.m0;
        this.tags_ = this.entries_;
    }
    
    public static ConfigMessage5 parseFrom(final byte[] array, final ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException2 {
        // The whole array is parsed, from offset 0 to its length, with extensions resolved through
        // extensionRegistry; the result goes through GeneratedMessage2.y before it is cast and
        // returned.
        final GeneratedMessage2 message = GeneratedMessage2.x(ConfigMessage5.DEFAULT_INSTANCE, array, array.length, extensionRegistry);
        GeneratedMessage2.y(message);
        return (ConfigMessage5) message;
    }
    
    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessage2 argument) {
        switch (DialogUtils.methodKind(method)) {
            case 0: {
                // Kind 0 always answers 1, so the message always counts as initialized.
                return (byte)1;
            }
            default: {
                throw null;
            }
            case 2: {
                return new RawMessageInfo4(ConfigMessage5.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", ItemInfo.class, "", "", "", "", "", "" });
            }
            case 3: {
                return new ConfigMessage5();
            }
            case 4: {
                return new ProtoFactory(ConfigMessage5.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage5.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser2 instance;
                // Double-checked locking: the volatile field is read without the lock, then read
                // again under the class lock, so only one LazyMessageParser is ever stored even
                // when several threads ask at once.
                if ((instance = ConfigMessage5.defaultInstance) == null) {
                    synchronized (ConfigMessage5.class) {
                        if ((instance = ConfigMessage5.defaultInstance) == null) {
                            instance = new LazyMessageParser(ConfigMessage5.DEFAULT_INSTANCE);
                            ConfigMessage5.defaultInstance = instance;
                        }
                    }
                }
                return instance;
            }
        }
    }
    
    static {
        // DEFAULT_INSTANCE is assigned here before registration, so the cases in dynamicMethod
        // that use it see a non-null value once the class has loaded.
        GeneratedMessage2.t(ConfigMessage5.class, DEFAULT_INSTANCE = new ConfigMessage5());
    }
}
