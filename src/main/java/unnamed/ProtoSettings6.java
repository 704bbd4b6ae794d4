/*
 * A protobuf-lite style settings message. Loading the class registers one default instance with
 * DecoderConfig, and dynamicMethod serves the message info, new instances, builders, that default
 * instance and one shared parser.
 */
package unnamed;

public final class ProtoSettings6 extends DecoderConfig implements DecoderMarker {
    private static final ProtoSettings6 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int count;
    private int flags;
    private long lastUpdated;
    private NestedMessage nestedValue;

    static {
        ProtoSettings6 protoSettings6 = new ProtoSettings6();
        DEFAULT_INSTANCE = protoSettings6;
        DecoderConfig.registerDefaultInstance(ProtoSettings6.class, protoSettings6);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, DecoderConfig arg) {
        // methodToInvoke 1 returns (byte) 1, 3 the message info, 4 a new instance, 5 a builder
        // over the default instance, 6 the default instance and 7 the parser.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            }
                            // Parser is created lazily with double-checked locking.
                            MessageParser messageParser = PARSER;
                            // PARSER is volatile, so a thread that reads it outside the lock sees
                            // a fully built parser. The second read inside the lock stops two
                            // racing threads from each creating and publishing their own parser.
                            if (messageParser == null) {
                                MessageParser messageParser2;
                                synchronized (ProtoSettings6.class) {
                                    messageParser2 = PARSER;
                                    if (messageParser2 == null) {
                                        messageParser2 = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        PARSER = messageParser2;
                                    }
                                }
                                return messageParser2;
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsBuilder6(DEFAULT_INSTANCE);
                }
                return new ProtoSettings6();
            }
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoConstants.ENUM_VERIFIER, "", ""});
        }
        return (byte) 1;
    }
}
