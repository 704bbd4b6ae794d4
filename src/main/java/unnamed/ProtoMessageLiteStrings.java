/*
 * Message type with a count, a bit field and a text field that starts as the empty string. A
 * DEFAULT_INSTANCE is created and passed to i88.l at class load. Method d answers integer codes.
 */
package unnamed;

public final class ProtoMessageLiteStrings extends i88 {
    private int bitField;
    private int count;
    private String text = "";
    private static final ProtoMessageLiteStrings DEFAULT_INSTANCE;

    @Override
    public final Object d(int i) {
        // Codes are offset by one as in a case index. There is no parser case, so code 7, like
        // code 2 or any unlisted code, throws a NullPointerException.
        switch (i - 1) {
            case 2:
                return new fw8(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessageLiteStringsEnumVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessageLiteStrings();
            case 4:
                return new ProtoMessageLiteStringsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessageLiteStrings();
        i88.l(ProtoMessageLiteStrings.class, DEFAULT_INSTANCE);
    }
}
