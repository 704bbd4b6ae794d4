/*
 * A protobuf-lite style message holding flags and two scale factors; its dispatch method answers
 * the base class's numbered requests.
 */
package unnamed;

public final class RenderParams extends GeneratedMessageLiteBase
{
    private static final RenderParams DEFAULT_INSTANCE;
    private int flags;
    private float scaleX;
    private float scaleY;
    
    @Override
    public final Object dispatch(final int n, final GeneratedMessageLiteBase generatedMessageLiteBase) {
        // n is shifted to start at zero. n=1 returns 1 as a byte, n=3 the schema info, n=4 a new
        // instance, n=5 a provider of the default instance and n=6 the default itself; n=2 and
        // every other value return null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 3: {
                return new RenderParams();
            }
            case 4: {
                return new DefaultInstanceProvider(RenderParams.DEFAULT_INSTANCE);
            }
            case 5: {
                return RenderParams.DEFAULT_INSTANCE;
            }
            case 2: {
                final Object[] array = { "", "", "" };
                return new RawMessageInfo2(RenderParams.DEFAULT_INSTANCE, "", array);
            }
            default: {
                return null;
            }
        }
    }
    
    static {
        // The default instance is created and registered with the base class once, when the class
        // loads.
        GeneratedMessageLiteBase.registerDefault(RenderParams.class, DEFAULT_INSTANCE = new RenderParams());
    }
}
