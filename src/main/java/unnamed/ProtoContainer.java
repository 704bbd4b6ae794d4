/*
 * Message type built on DecoderConfig: a static default instance is created and registered once
 * when the class initializes, and dynamicMethod answers numbered runtime requests with an
 * initialization flag, schema info, a new instance, a builder, the default instance or a lazily
 * created shared parser.
 */
package unnamed;

public final class ProtoContainer extends DecoderConfig implements DecoderMarker {
    // Message fields, resolved reflectively by the message schema.
    private MessageList zzf;
    private ProtoList2 zzg;
    private static volatile MessageParser PARSER;
    private static final ProtoContainer DEFAULT_INSTANCE;

    public static ProtoContainer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, DecoderConfig argument) {
        // Requests are numbered from 1, so method 1 maps to case 0; method 2 has no case and falls
        // to the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ContainerEntry.class is the only class reference in this descriptor array, which
                // is paired with the default instance.
                Object[] objArray = new Object[]{"", ContainerEntry.class, ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new ProtoContainer();
            case 4:
                return new ContainerBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class: the volatile PARSER is read outside the
                // lock and again inside, so concurrent first calls create a single DefaultParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoContainer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public ProtoContainer() {
        super();
        // New instances start with the shared EMPTY_LIST constants, so both fields are non-null
        // from construction.
        this.zzf = EmptyFields.EMPTY_LIST;
        this.zzg = ArrayBackedList.EMPTY_LIST;
    }

    static {
        // The default instance is built before registration; both happen once, during class
        // initialization.
        DEFAULT_INSTANCE = new ProtoContainer();
        DecoderConfig.registerDefaultInstance(ProtoContainer.class, DEFAULT_INSTANCE);
    }
}
