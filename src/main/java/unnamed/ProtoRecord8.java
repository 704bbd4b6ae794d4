/*
 * Message type with two string fields, label and value, each tracked by a presence bit. A shared
 * default instance is registered with DecoderConfig when the class loads, and dispatchMethod
 * answers numbered requests with that instance, a fresh instance, a builder, metadata or a parser.
 */
package unnamed;

public final class ProtoRecord8 extends DecoderConfig implements DecoderMarker {
    private static final ProtoRecord8 DEFAULT_INSTANCE = new ProtoRecord8();
    private static volatile MessageParser PARSER;
    private int bitField;
    private String label = "";
    private String value = "";

    static {
        DecoderConfig.registerDefault(ProtoRecord8.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, DecoderConfig arg) {
        switch(methodToInvoke) {
            case 1: {
                return (byte)1;
            }
            case 3: {
                return new RawMessageInfo2(ProtoRecord8.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 4: {
                return new ProtoRecord8();
            }
            case 5: {
                return new ProtoRecord8Builder(ProtoRecord8.DEFAULT_INSTANCE);
            }
            case 6: {
                return ProtoRecord8.DEFAULT_INSTANCE;
            }
            // The parser is built once under the class lock; the volatile field and the second
            // check let later calls skip locking.
            case 7: {
                MessageParser parser = ProtoRecord8.PARSER;
                if(parser == null) {
                    Class clazz = ProtoRecord8.class;
                    synchronized(clazz) {
                        parser = ProtoRecord8.PARSER;
                        if(parser == null) {
                            parser = new DefaultParser(ProtoRecord8.DEFAULT_INSTANCE);
                            ProtoRecord8.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any other code throws a NullPointerException, as throw null does.
            default: {
                throw null;
            }
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Bit 1 of bitField marks label as set and bit 2 marks value; both fields start as empty
     * strings.
     */
    public final boolean hasLabel() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasValue() {
        return (this.bitField & 2) != 0;
    }
}
