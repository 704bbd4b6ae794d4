/*
 * Message type with scalar, string, nested and list fields, whose default instance is registered
 * when the class loads. Its dynamicMethod returns, by number, byte 1, a RawListInfo, a new
 * instance, a MutableCopyWrapper or the default instance, and null for every other number.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase implements ProtoMessageMarker {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;
    private NestedMessage schema;
    private int count;
    private int flags;
    private int total;
    /**
     * Both list fields start out as shared empty list instances rather than newly allocated lists.
     */
    private ProtoList3 values = EmptyProtoList.INSTANCE;
    private int memoizedSize = -1;
    private String label = "";
    private ProtoValueList entries = EmptyValueList.INSTANCE;
    private String title = "";

    static {
        // The default is created and registered during class loading, before dynamicMethod can
        // return it or pass it to RawListInfo and MutableCopyWrapper.
        DEFAULT_INSTANCE = new ProtoMessage2();
        ProtoMessageBase.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase msg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2: {
                // Positional array of descriptor objects that mixes four enum verifiers with the
                // RepeatedEntry class. RawListInfo receives it together with the default instance.
                Object[] fields = {
                        "",
                        "",
                        EnumVerifiers.firstVerifier,
                        "",
                        RepeatedEntry.class,
                        "",
                        "",
                        "",
                        "",
                        EnumVerifiers.secondVerifier,
                        "",
                        EnumVerifiers.thirdVerifier,
                        "",
                        "",
                        "",
                        EnumVerifiers.fourthVerifier,
                };
                return new RawListInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3:
                return new ProtoMessage2();
            case 4:
                // Unlike EmptyProtoMessage, which returns its own builder here, this type wraps
                // the default instance in a MutableCopyWrapper of type 24.
                return new MutableCopyWrapper(24, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
