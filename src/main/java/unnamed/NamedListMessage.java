/*
 * A generated message holding a list and a name string, with a shared default instance registered
 * in the static block. dispatch maps the runtime's request codes to answers built around that
 * instance.
 */
package unnamed;

public final class NamedListMessage extends ProtoMessageBase implements ListOwner {
    private ProtoList3 items = EmptyProtoList.l0;
    private int bitField;
    private String name = "";
    private static final NamedListMessage DEFAULT_INSTANCE;

    @Override
    public final Object dispatch(int what, ProtoMessageBase other) {
        // Codes are shifted down by one: 1 gives byte 1, 3 schema info, 4 a new instance, 5 a
        // builder, 6 the default instance; 2 and any other code give null.
        switch(what - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] info = new Object[]{"", "", ""};
                NamedListMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawListInfo(defaultInstance, "", info);
            case 3:
                return new NamedListMessage();
            case 4:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        DEFAULT_INSTANCE = new NamedListMessage();
        ProtoMessageBase.h(NamedListMessage.class, DEFAULT_INSTANCE);
    }
}
