/*
 * Message type with seven int fields, following the DecoderConfig pattern: a default instance
 * registered at class initialization, dynamicMethod dispatching on 1-based request numbers, and
 * one lazily built shared parser.
 */
package unnamed;

public final class ProtoSettings extends DecoderConfig implements DecoderMarker {
    private static volatile MessageParser PARSER;
    private static final ProtoSettings DEFAULT_INSTANCE;
    // Message fields, resolved reflectively by the message schema.
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;

    @Override
    public final Object dynamicMethod(int method, DecoderConfig argument) {
        // method is 1-based, so case n handles request n+1; case 4 returns an AdapterWrapper
        // around the default instance, and unlisted values reach the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The descriptor array carries the two enum verifiers from FieldTypes interleaved
                // with its other entries.
                Object[] objArray = new Object[]{"", "", FieldTypes.FIRST_ENUM_VERIFIER, "", FieldTypes.SECOND_ENUM_VERIFIER, "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArray);
            case 3:
                return new ProtoSettings();
            case 4:
                return new AdapterWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked locking as the other message types: volatile read, lock on
                // ProtoSettings.class, recheck, then publish.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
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

    static {
        // The default instance exists before it is registered, and both steps run once during
        // class initialization.
        DEFAULT_INSTANCE = new ProtoSettings();
        DecoderConfig.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }
}
