/*
 * A lite message type whose q method answers numbered requests from its base class bn6 with a flag
 * byte, a RawMessageInfo3 schema, a new instance, an ImmutableMessage, the default instance or a
 * lazily built parser. The static block creates the default instance and registers it with bn6
 * when the class loads.
 */
package unnamed;

public final class ProtoMessageLite4 extends bn6 implements oo6 {

    private static final ProtoMessageLite4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessageLite4 InnerObject = new ProtoMessageLite4();
        DEFAULT_INSTANCE = InnerObject;
        bn6.m(ProtoMessageLite4.class, InnerObject);
    }

    private int bitField;
    private PayloadMessage payload;
    private int version;
    private int flags;

    @Override
    public final Object q(int method, bn6 ref) {
        // Codes are shifted by one, so method 7 lands on case 6 and returns the parser; method 2
        // has no case and falls to default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] refs = {"", "", "", StateVerifier.INSTANCE, "", ProtoConstants.TYPE_VERIFIER};
                return new RawMessageInfo3(DEFAULT_INSTANCE,
                        "",
                        refs);
            case 3:
                return new ProtoMessageLite4();
            case 4:
                return new ImmutableMessage(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates one DefaultParser and makes
                // it visible to other threads once set.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLite4.class) {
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

}
