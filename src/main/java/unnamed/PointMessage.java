/*
 * Message with four float fields and a presence bit field, registered as its class's default
 * instance when the class loads.
 */
package unnamed;

public final class PointMessage extends GeneratedMessageLiteBase
{
    private static final PointMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float w;
    private float x;
    private float y;
    private float z;
    
    static {
        GeneratedMessageLiteBase.registerDefaultInstance(PointMessage.class, DEFAULT_INSTANCE = new PointMessage());
    }
    
    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageLiteBase generatedMessageLiteBase) {
        // dynamicMethod maps codes: 1 gives byte 1, 3 message info, 4 a new instance, 5 a builder
        // on the default, and 6 the default itself; 2 and any other code give null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo2(PointMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            }
            case 3: {
                return new PointMessage();
            }
            case 4: {
                return new ProtoMessageBuilder(PointMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return PointMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
