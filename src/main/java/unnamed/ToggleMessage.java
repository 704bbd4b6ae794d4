/*
 * Protobuf-lite message holding a boolean and an int field, registered as its class's default
 * instance when the class loads; dynamicMethod serves the runtime's numbered requests.
 */
package unnamed;

public final class ToggleMessage extends GeneratedMessageLite2 {
    private static final ToggleMessage DEFAULT_INSTANCE = new ToggleMessage();
    // Field names are resolved reflectively by the message schema.
    private boolean zze;
    private int zzd;

    static {
        GeneratedMessageLite2.registerDefaultInstance(ToggleMessage.class, ToggleMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Numbering starts at 1: request 1 gives 1 as a byte, 3 the schema info, 4 a new instance,
        // 5 a wrapper of the default instance and 6 the default instance; any other request
        // reaches throw null, which throws NullPointerException.
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fields = {"", ""};
                return new MessageInfoData(ToggleMessage.DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new ToggleMessage();
            }
            case 4: {
                return new ProtoRawValue(ToggleMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ToggleMessage.DEFAULT_INSTANCE;
            }
            default: {
                break;
            }
        }

        throw null;
    }
}
