/*
 * Message holding a source message and a timestamp, each with a presence bit in bitField0, built
 * through RequestAdapter from a shared default instance.
 */
package unnamed;

public final class RequestMessage2 extends ProtoLiteMessage
{
    private static final RequestMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private SourceMessage source;
    private long timestamp;
    
    static {
        ProtoLiteMessage.registerDefaultInstance(RequestMessage2.class, DEFAULT_INSTANCE = new RequestMessage2());
    }
    
    public static void setSource(final RequestMessage2 RequestMessage2, final SourceMessage source) {
        RequestMessage2.source = source;
        // Bit 0x1 records that source was set and setTimestamp uses 0x2, so setting both gives
        // 0x3.
        RequestMessage2.bitField0 |= 0x1;
    }
    
    public static void setTimestamp(final RequestMessage2 RequestMessage2, final long timestamp) {
        RequestMessage2.bitField0 |= 0x2;
        RequestMessage2.timestamp = timestamp;
    }
    
    public static RequestAdapter newBuilder() {
        return (RequestAdapter) RequestMessage2.DEFAULT_INSTANCE.createBuilder();
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // Codes map 1 to byte 1, 3 to message info, 4 to a new instance, 5 to a builder and 6 to
        // the default; 2 and any other code end in NullPointerException from throw null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo(RequestMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new RequestMessage2();
            }
            case 4: {
                return new RequestAdapter(RequestMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return RequestMessage2.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
