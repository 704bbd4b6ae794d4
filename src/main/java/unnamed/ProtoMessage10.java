/*
 * A protobuf-lite message with a single list field. A default instance is created and registered
 * with GeneratedMessageLiteBase when the class loads. The runtime calls dynamicMethod with an
 * operation number to get message metadata, new instances, builders or that shared default.
 */
package unnamed;

public final class ProtoMessage10 extends GeneratedMessageLiteBase {
    private static final ProtoMessage10 DEFAULT_INSTANCE;
    private IndexedList emptyValues;

    static {
        ProtoMessage10 protoMessage10 = new ProtoMessage10();
        DEFAULT_INSTANCE = protoMessage10;
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage10.class, protoMessage10);
    }

    public ProtoMessage10() {
        // A new message starts with the shared EmptyLazyField.EMPTY list instead of allocating
        // one.
        IndexedList indexedList = EmptyLazyField.EMPTY;
        this.emptyValues = indexedList;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLiteBase argument) {
        // After the shift by one: method 1 returns byte 1, 3 returns field info naming
        // ProtoListItem as the list's element type, 4 a new message, 5 a builder around the
        // default instance, 6 the default itself; 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(ProtoMessage10.DEFAULT_INSTANCE, "", new Object[]{"", ProtoListItem.class});
            case 3:
                return new ProtoMessage10();
            case 4:
                return new ProtoWrapper2(ProtoMessage10.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage10.DEFAULT_INSTANCE;
        }
    }
}
