package unnamed;

public final class ProtoMessage14 extends GeneratedMessage {
    private static volatile MessageParser2 PARSER;
    private static final ProtoMessage14 DEFAULT_INSTANCE;
    static {
        ProtoMessage14 instance = new ProtoMessage14();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage14.class, instance);
    }

    public static ProtoMessage14 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage14 parseFrom(ByteStringDefault byteStringDefault, ExtensionRegistry extensionRegistryLite) {
        return (ProtoMessage14) GeneratedMessage.parsePartialFrom(DEFAULT_INSTANCE, byteStringDefault, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        int methodKindInt = DialogUtils.methodKind(i);
        switch (methodKindInt) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new ProtoMessage14();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (ProtoMessage14.class) {
                        MessageParser2 parser22 = PARSER;
                        parser2 = parser22;
                        if (parser22 == null) {
                            LazyMessageParser lazyMessageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = lazyMessageParser;
                            parser2 = lazyMessageParser;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }
}
