/*
 * Message type holding a repeated list of ProtoItem values. A single default instance is made and
 * registered through bn6.m at class load. q answers the runtime's requests by numeric code,
 * returning that instance, new instances and builders, an hp6 descriptor or a lazily made parser.
 * addItem appends to the items list.
 */
package unnamed;

public final class ProtoItemList extends bn6 implements oo6 {

    private static final ProtoItemList DEFAULT_INSTANCE;
    private static volatile cp6 PARSER;
    private qn6 items = gp6.m0;

    static {
        DEFAULT_INSTANCE = new ProtoItemList();
        bn6.m(ProtoItemList.class, ProtoItemList.DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) ProtoItemList.DEFAULT_INSTANCE.f();
    }

    /**
     * When the list's X flag is false, the list is first replaced by c called with twice its size
     * (3 items gives 6), then the value is appended.
     */
    public static void addItem(final ProtoItemList instance, final ProtoItem value) {
        qn6 list = instance.items;
        if (!((ok6) list).X) {
            final int size = list.size();
            instance.items =
                list.c(size + size);
        }
        instance.items.add(value);
    }

    @Override
    public final Object q(
            final int method, final bn6 arg) {
        // Codes: 1 returns byte 1, 3 an hp6 over the default instance and the field table, 4 a new
        // message, 5 a new builder, 6 the default instance, 7 the parser; 2 and any other code
        // reach throw null, which raises a NullPointerException.
        final int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (op != 6) {
                                throw null;
                            }
                            final cp6 parser = ProtoItemList.PARSER;
                            // Double-checked locking on the volatile PARSER makes at most one tm6,
                            // even with concurrent first calls.
                            if (parser == null) {
                                synchronized (ProtoItemList.class) {
                                    final cp6 current = ProtoItemList.PARSER;
                                    if (current == null) {
                                        final tm6 created =
                                                new tm6(ProtoItemList.DEFAULT_INSTANCE);
                                        ProtoItemList.PARSER = created;
                                        return created;
                                    }
                                    return current;
                                }
                            }
                            return parser;
                        }
                        return ProtoItemList.DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder(ProtoItemList.DEFAULT_INSTANCE);
                }
                return new ProtoItemList();
            }
            final Object[] objects = new Object[]{
                    "",
                    ProtoItem.class
                };
            return new hp6(
                    ProtoItemList.DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
