/*
 * Message type on GeneratedMessageLiteBase with one DEFAULT_INSTANCE, created and registered under
 * its class when the class loads. The base calls dispatch with a numeric code to obtain
 * per-message objects: a byte 1, a MessageLayout built around the default instance, a new empty
 * instance, a MessageBuilder seeded from the default, or the default itself.
 */
package unnamed;

public final class SettingsMessage5 extends GeneratedMessageLiteBase {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean francais_;
    private int grpcServerOfficialHostName_ = 1;
    private String grpcUserAgent_ = "";
    private String grpcServerNonOfficialHostName_ = "";
    private boolean help_;
    private ProtoValue reportAndroid_;
    private boolean willShow_;
    private ProtoValue willShowGolem_;
    private ProtoList grpcAdditionalMetadata_;

    static {
        SettingsMessage5 instance = new SettingsMessage5();
        DEFAULT_INSTANCE = instance;
        // DEFAULT_INSTANCE is assigned before registration, so the dispatch cases that read it
        // find it already set.
        GeneratedMessageLiteBase.registerDefault(SettingsMessage5.class, instance);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLiteBase message) {
        // The code is shifted down by one. Code 1 gives byte 1, 3 the layout, 4 a new instance, 5
        // a builder and 6 the default; 2 and any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
                SettingsMessage5 defaultInstance = SettingsMessage5.DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", objArr);
            case 3:
                return new SettingsMessage5();
            case 4:
                return new MessageBuilder(SettingsMessage5.DEFAULT_INSTANCE);
            case 5:
                SettingsMessage5 instance = SettingsMessage5.DEFAULT_INSTANCE;
                return instance;
            default:
                return null;
        }
    }
}
