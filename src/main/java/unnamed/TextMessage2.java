/*
 * Message type holding a text string and a byte-string field, with a shared default instance
 * registered with GeneratedMessage2 at class load. dispatchMethod maps each request to that
 * instance, a new instance, a wrapper, metadata or a parser.
 */
package unnamed;

public final class TextMessage2 extends GeneratedMessage2 {
    private static final TextMessage2 DEFAULT_INSTANCE = new TextMessage2();
    private static volatile MessageParser2 PARSER;
    private int bitField;
    private String text = "";
    private ByteStringDefault data = ByteStringDefault.EMPTY;

    static {
        GeneratedMessage2.registerDefault(TextMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage2 arg) {
        // Cases match the value returned by EnumOrdinals.ordinal, not the raw code; ordinal 1 and
        // unlisted ordinals reach the default and throw a NullPointerException.
        switch(EnumOrdinals.ordinal(methodToInvoke)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo4(TextMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new TextMessage2();
            }
            case 4: {
                return new CallbackWrapperA(TextMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return TextMessage2.DEFAULT_INSTANCE;
            }
            // Double-checked locking builds one parser for the class; later calls read the
            // volatile field without locking.
            case 6: {
                MessageParser2 parser = TextMessage2.PARSER;
                if(parser == null) {
                    Class clazz = TextMessage2.class;
                    synchronized(clazz) {
                        parser = TextMessage2.PARSER;
                        if(parser == null) {
                            parser = new LazyMessageParser(TextMessage2.DEFAULT_INSTANCE);
                            TextMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
