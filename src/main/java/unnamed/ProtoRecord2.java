/*
 * Protobuf-lite-style list message with two booleans, two strings and several int fields. dispatch
 * serves the GeneratedList base by 1-based method code.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedList implements ListOwner {
    private static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();
    private int bitField;
    private boolean enabled;
    private String title;
    private String label;
    private int countF;
    private boolean hasFlagE;
    private int countH;
    private int countI;
    private int countJ;
    private int countK;

    static {
        GeneratedList.registerDefaultInstance(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    {
        // This instance initializer runs for every construction, DEFAULT_INSTANCE included. So
        // enabled starts true and both strings start non-null.
        this.enabled = true;
        this.title = "";
        this.label = "";
    }

    @Override
    public final Object dispatch(int method, GeneratedList arg) {
        // Code 2 and unknown codes return null here. There is no parser case, so code 7 also
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The schema object list mixes FieldType.FIELD_U, FIELD_S and FIELD_T markers in
                // among the other entries.
                return new RawListInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", "",
                        FieldType.FIELD_U,
                        "", "",
                        FieldType.FIELD_S, "",
                        FieldType.FIELD_T, "",
                        FieldType.FIELD_T, "",
                        FieldType.FIELD_T,
                        "", ""
                });
            case 3:
                return new ProtoRecord2();
            case 4:
                return new MutableCopyWrapper(26, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
