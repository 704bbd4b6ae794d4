/*
 * Lite-style protocol message holding one list field that starts as the shared empty list. A
 * single default instance is created and registered with GeneratedMessageLite at class load.
 * dispatch answers the base class's numbered requests with that instance, a new instance, a
 * builder, a schema description or a lazily made parser.
 */
package unnamed;

public final class GeneratedMessage3 extends GeneratedMessageLite implements GeneratedMessage3OrBuilder {
    private static volatile MessageParser PARSER;
    private static final GeneratedMessage3 DEFAULT_INSTANCE;
    private ProtoList2 fields = ArrayBackedList.EMPTY_LIST;

    static {
        GeneratedMessage3 j = new GeneratedMessage3();
        DEFAULT_INSTANCE = j;
        GeneratedMessageLite.registerDefaultInstance(GeneratedMessage3.class, j);
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // The request code is shifted down by one, so i = 1 returns 1 as a byte, i = 4 returns a
        // fresh message and i = 7 returns the parser. i = 2 and any unlisted code fall to default,
        // where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", ItemMessage.class});
            case 3:
                return new GeneratedMessage3();
            case 4:
                return new GeneratedMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                // Double-checked locking: PARSER is volatile, so the parser is built at most once
                // and the unsynchronized first read sees a fully built object.
                if (messageParser == null) {
                    synchronized (GeneratedMessage3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
