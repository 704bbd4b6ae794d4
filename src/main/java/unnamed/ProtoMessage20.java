/*
 * Protocol buffer lite message with two string fields and an int field. A static default instance
 * is created and passed to GeneratedMessageLite.d when the class loads.
 */
package unnamed;

public final class ProtoMessage20 extends GeneratedMessageLite {

    private static final ProtoMessage20 defaultInstance = new ProtoMessage20();

    static {
        GeneratedMessageLite.d(ProtoMessage20.class, defaultInstance);
    }

    private String text = "";
    private String note = "";
    private  int bitField;


    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLite arg) {
        // The key is shifted down by one: 1 returns the byte 1, 3 the message info, 4 a new empty
        // message, 5 a ProtoWrapper around the default instance, and 6 the default instance. 2 and
        // any other key give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage20();
            case 4:
                return new ProtoWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
