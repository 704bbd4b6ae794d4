/*
 * A protobuf-lite style record holding a status code, a flag and two strings, whose default
 * instance is registered when the class loads. dynamicMethod serves the base class's numbered
 * requests and keeps the cached initialization byte. getCategory turns the raw status code into a
 * category number.
 */
package unnamed;

public final class ProtoRecord3 extends GeneratedList implements ListOwner {
    private static final ProtoRecord3 DEFAULT_INSTANCE;
    private int bitField0;
    private int statusCode;
    private boolean flag;
    /**
     * Starts at 2 and is returned as-is by request 1 until dynamicMethod's default branch stores 0
     * or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String value = "";

    static {
        ProtoRecord3 protoRecord3 = new ProtoRecord3();
        DEFAULT_INSTANCE = protoRecord3;
        GeneratedList.registerDefaultInstance(ProtoRecord3.class, protoRecord3);
    }

    public static ProtoRecord3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedList other) {
        switch (method - 1) {
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                Object[] objects = {"", "", "", StatusVerifier.instance, "", ""};
                return new RawListInfo(ProtoRecord3.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ProtoRecord3();
            }
            case 4: {
                return new MutableCopyWrapper(8, ProtoRecord3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoRecord3.DEFAULT_INSTANCE;
            }
            default: {
                // Request 2 and any unmatched number land here: a null other stores 0 and anything
                // else stores 1, and null is returned either way.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final String getMessage() {
        // Returns the value field, not name.
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCategory() {
        final int f;
        // Codes 0 to 4 map to 1 to 5, and any other code maps to 0.
        switch (this.statusCode) {
            default: {
                f = 0;
                break;
            }
            case 4: {
                f = 5;
                break;
            }
            case 3: {
                f = 4;
                break;
            }
            case 2: {
                f = 3;
                break;
            }
            case 1: {
                f = 2;
                break;
            }
            case 0: {
                f = 1;
                break;
            }
        }
        // The 0 case is folded into 1, so an unknown code such as 7 reports the same category as
        // code 0, while code 2 reports 3.
        return (f != 0) ? f : 1;
    }
}
