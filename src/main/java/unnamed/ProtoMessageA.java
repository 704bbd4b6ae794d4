/*
 * Protobuf-lite message with three sub-message fields and an int field, registered as its class's
 * default instance when the class loads. dynamicMethod answers the runtime's numbered requests
 * with the memoized initialization flag, the schema info, a new instance, a wrapper of the default
 * instance or the default instance itself.
 */
package unnamed;

public final class ProtoMessageA extends GeneratedMessageLiteBase {
    private static final ProtoMessageA DEFAULT_INSTANCE = new ProtoMessageA();
    // Field names are resolved reflectively by the message schema.
    private FirstSubMessage zbe;
    private SecondSubMessage zbf;
    private ThirdSubMessage zbg;
    private int zbd;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessageA.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase message) {
        // Requests are numbered from 1, hence the subtraction: request 1 returns 1 as a byte, 3
        // the schema info, 4 a fresh instance, 5 a wrapper of the default instance and 6 the
        // default instance; request 2 and any other value return null.
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fields = {"", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new ProtoMessageA();
            }
            case 4: {
                return new ProtoWrapper2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                break;
            }
        }

        return null;
    }
}
