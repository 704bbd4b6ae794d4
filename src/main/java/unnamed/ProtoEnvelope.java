/*
 * Defines a message type whose method q answers requests from the bn6 base class. The one-based
 * num is moved down by one before being matched, and the resulting index selects a marker byte, a
 * schema, a new instance, a jn4 wrapper, the default instance or a lazily built parser. The
 * default instance is created when the class loads and passed to bn6.m.
 */
package unnamed;

public final class ProtoEnvelope extends bn6 implements oo6 {

    private int flags;
    private int count;
    private EnvelopeMetadata metadata;
    private ProtoPayload payload;

    // Answers the message runtime's requests, selected by the one-based index num.
    @Override
    public final Object q(int num, bn6 base) {
        // Example: num 7 becomes 6 and returns the parser; num 3 becomes 2 and returns the schema;
        // num 2 becomes 1, which no branch matches, so it reaches throw null.
        num -=1;
        if (num != 0) {
            if (num != 2) {
                if (num != 3) {
                    if (num != 4) {

                        if (num != 5) {
                            if (num != 6)
                                throw null;

                            cp6 parser = ProtoEnvelope.PARSER;
                            cp6 newObj;
                            // Double-checked locking on the volatile PARSER, so concurrent first
                            // calls all return the same tm6.
                            if (parser == null) {
                                synchronized (ProtoEnvelope.class) {
                                    newObj = ProtoEnvelope.PARSER;
                                    if (newObj == null) {
                                        newObj = new tm6(ProtoEnvelope.DEFAULT_INSTANCE);
                                        ProtoEnvelope.PARSER = newObj;
                                    }
                                }
                                return newObj;
                            }
                            return (Object) parser;
                        }
                        return (Object) ProtoEnvelope.DEFAULT_INSTANCE;
                    }
                    return new jn4(ProtoEnvelope.DEFAULT_INSTANCE);
                }
                return new ProtoEnvelope();

            } else {
                // The schema gets the default instance, an empty info string and four empty-string
                // entries.
                Object[] objects = {"", "", "", ""};
                String info = "";
                return  new hp6(
                                ProtoEnvelope.DEFAULT_INSTANCE,
                                info,
                                objects);
            }
        }
        // Reached only when num was 1, giving index 0.
        return (byte) 1;
    }

    private static volatile cp6 PARSER;
    private static final ProtoEnvelope DEFAULT_INSTANCE;

    static {
        ProtoEnvelope envelope = new ProtoEnvelope();
        DEFAULT_INSTANCE = envelope;
        // DEFAULT_INSTANCE is already set when bn6.m receives it.
        bn6.m(DEFAULT_INSTANCE.getClass(), envelope);
    }
}
