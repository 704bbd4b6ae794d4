/*
 * A lite message holding four float padding values and a presence bit field, with a shared default
 * instance registered at class load. dispatch answers the base class's operation codes with a
 * constant 1, schema info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class PaddingMessage extends GeneratedMessageLiteBase {
    private static final PaddingMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float paddingStart;
    private float paddingTop;
    private float paddingEnd;
    private float paddingBottom;

    static {
        // Registering at class load lets the base class find the default instance by class.
        PaddingMessage paddingMessage = new PaddingMessage();
        DEFAULT_INSTANCE = paddingMessage;
        GeneratedMessageLiteBase.registerDefaultInstance(PaddingMessage.class, paddingMessage);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLiteBase extensions) {
        // Code 2, code 7 and any unknown code all return null here; no parser is provided.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PaddingMessage();
            case 4:
                return new PaddingMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
