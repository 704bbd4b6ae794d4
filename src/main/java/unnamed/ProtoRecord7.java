/*
 * A message type with two string fields that are empty by default. Its dispatch gives the message
 * runtime the default instance, new instances, a builder, message info and one shared parser.
 */
package unnamed;

public final class ProtoRecord7 extends DecoderConfig implements DecoderMarker {
    private static final ProtoRecord7 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    private String name_ = "";
    private String extra_ = "";

    static {
        ProtoRecord7 protoRecord7 = new ProtoRecord7();
        DEFAULT_INSTANCE = protoRecord7;
        // Registers the default instance when the class loads, before any dispatch call can ask
        // for it.
        DecoderConfig.registerDefaultInstance(ProtoRecord7.class, protoRecord7);
    }

    // Operation index dispatch used by the message runtime.
    @Override
    public final Object dispatch(int i, DecoderConfig messageLite) {
        // Indices 1, 3, 4, 5, 6 and 7 return, in that order, the byte 1, the message info, a new
        // message, a builder, the default instance and the parser. Any other index, including 2,
        // throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                ProtoRecord7 protoRecord7 = DEFAULT_INSTANCE;
                return new RawMessageInfo2(protoRecord7, "", objects);
            case 3:
                return new ProtoRecord7();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets threads see a fully built
                // parser, and the second read inside the lock keeps two threads from each creating
                // one.
                MessageParser localParser = parser;
                if (localParser == null) {
                    synchronized (ProtoRecord7.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new DefaultParser(DEFAULT_INSTANCE);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            default:
                throw null;
        }
    }
}
