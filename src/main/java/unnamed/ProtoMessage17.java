/*
 * List-style message holding items, with a static initializer that creates and registers a shared
 * default instance. invokeMethod shifts method down by one and returns byte 1, a list-info object
 * naming ProtoListEntry, a new instance, a copy wrapper or the default instance.
 */
package unnamed;

public final class ProtoMessage17 extends GeneratedList implements ListOwner {

    private static final ProtoMessage17 DEFAULT_INSTANCE;
    private ProtoList3 items_ = EmptyProtoList.EMPTY;

    static {
        ProtoMessage17 protoMessage17 = new ProtoMessage17();
        DEFAULT_INSTANCE = protoMessage17;
        GeneratedList.registerDefaultInstance(ProtoMessage17.class, protoMessage17);
    }

    @Override
    public final Object invokeMethod(int method, GeneratedList message) {
        // method 1 maps to case 0; method 2 and any unlisted value return null rather than
        // throwing.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // ProtoListEntry.class in the info array ties the element type of items to that
                // class.
                return new RawListInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoListEntry.class});
            case 3:
                return new ProtoMessage17();
            case 4:
                return new MutableCopyWrapper(1, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
