/*
 * Message class whose static block registers one shared default instance and whose dispatch
 * returns objects for numbered requests.
 */
package unnamed;

public final class ProtoSettings8 extends GeneratedList implements ListOwner {
    private static final ProtoSettings8 DEFAULT_INSTANCE = new ProtoSettings8();
    private int bitField;
    private xn4 settings;

    static {
        GeneratedList.registerDefaultInstance(ProtoSettings8.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, GeneratedList generatedList) {
        // Requests count from 1, so i2 is i - 1: 0 gives the byte 1, 2 a RawListInfo, 3 a new
        // empty instance, 4 a builder on the default, 5 the default itself, and any other value
        // null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objects = {"", ""};
                return new RawListInfo(DEFAULT_INSTANCE, "", objects);
            } else if (i2 == 3) {
                return new ProtoSettings8();
            } else {
                if (i2 == 4) {
                    return new ListBuilder(DEFAULT_INSTANCE);
                }
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        }
        return (byte) 1;
    }
}
