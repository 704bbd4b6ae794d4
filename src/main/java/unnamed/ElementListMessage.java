/*
 * Protocol-buffer-lite message holding one repeated list of ProtoElement values. The static block
 * creates and registers the shared default instance before any builder or parser is handed out.
 * dynamicMethod answers the runtime's requests by index, returning the initialized flag, schema
 * info, a new instance, a builder, the default or a lazily built parser.
 */
package unnamed;

public final class ElementListMessage extends GeneratedMessage2 {
    private static final ElementListMessage DEFAULT_INSTANCE;
    public static final int FORMAT_VERSION = 1;
    private static volatile MessageParser2 PARSER;
    private ProtoList elements = EmptyProtoList2.EMPTY;

    static {
        ElementListMessage elementListMessage = new ElementListMessage();
        DEFAULT_INSTANCE = elementListMessage;
        GeneratedMessage2.registerDefaultInstance(ElementListMessage.class, elementListMessage);
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addElement(ProtoElement protoElement) {
        ProtoList protoList = this.elements;
        // An immutable list is replaced by a mutable copy with doubled capacity.
        if (!((MutableProtoList) protoList).isMutable) {
            // For example a frozen list of 3 elements is copied into a mutable one with room for
            // 6, and the new element is added to that copy.
            int size = protoList.size();
            this.elements = protoList.withCapacity(size + size);
        }
        this.elements.add(protoElement);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Index 1 and any unknown index reach throw null, which throws a NullPointerException.
        switch (DialogUtils.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", ProtoElement.class});
            case 3:
                return new ElementListMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER makes concurrent callers share a
                // single parser instance.
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (ElementListMessage.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser2;
                        }
                    }
                }
                return messageParser2;
        }
    }
}
