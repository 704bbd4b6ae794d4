/*
 * A gk4 subclass whose i() answers requests by code around a shared default instance: code 1
 * yields byte 1, 3 an el4 built from the default instance and a field table, 4 a fresh instance, 5
 * a q74 around the default, 6 the default itself, and any other code null.
 */
package unnamed;

public final class ProtoMessage3
extends gk4 {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int flags;
    private float ratio;
    private Object payload;

    @Override
    public final Object i(int method, gk4 arg) {
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new q74(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", e84.class};
                return new el4(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    static {
        ProtoMessage3 protoMessage3;
        DEFAULT_INSTANCE = protoMessage3 = new ProtoMessage3();
        // Registers the default instance with gk4 under this class during class initialization,
        // before any i() call can return it.
        gk4.d(ProtoMessage3.class, protoMessage3);
    }

    public ProtoMessage3() {
        this.flags = 0;
    }
}
