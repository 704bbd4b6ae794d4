/*
 * Message class whose behaviour runs through dynamicMethod, a dispatcher keyed by an operation
 * number. A shared default instance is created and registered with GeneratedMessageLiteBase when
 * the class loads. The dispatcher then hands out that instance, fresh instances, builders and
 * message info on request.
 */
package unnamed;

public final class ConfigDetails extends GeneratedMessageLiteBase {
    /**
     * Has to exist before the static block below runs, because that block registers it for lookups
     * by class.
     */
    private static final ConfigDetails DEFAULT_INSTANCE = new ConfigDetails();
    private int count;
    private int mode;
    private float ratio;
    private float offset;
    private String label = "";

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(ConfigDetails.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLiteBase other) {
        // Operation numbers are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a
        // new empty instance, 5 a builder seeded with the default instance, 6 the default
        // instance, and any other value null.
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            return null;
                        }
                        return ConfigDetails.DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(ConfigDetails.DEFAULT_INSTANCE);
                }
                return new ConfigDetails();
            }
            // Five entries plus the FieldVerifiers.DEFAULT verifier make up the object table
            // handed to RawMessageInfo2 along with the default instance.
            Object[] os = {"", "", "", "", "", FieldVerifiers.DEFAULT};
            ConfigDetails defaultInstance = ConfigDetails.DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance,
                    "",
                    os);
        }
        return (byte) 1;
    }
}
