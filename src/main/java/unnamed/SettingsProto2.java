/*
 * Generated message with a nested detail message, a sample list, an enabled flag that defaults to
 * true and two strings that default to empty. dispatch serves the runtime's requests for schema
 * info, a new instance, a builder, the default instance and the memoized initialization state.
 */
package unnamed;

public final class SettingsProto2 extends ProtoMessageBase implements ProtoMessageMarker {
    private int bitField0;
    private PrimitiveList unknownFields;
    private DetailMessage detail;
    private RepeatedList sampleList;
    private boolean enabled;
    private String name;
    private String label;
    private byte memoizedIsInitialized;
    private static final SettingsProto2 DEFAULT_INSTANCE;
    @Override
    public final Object dispatch(final int mode, final ProtoMessageBase base) {
        // Modes are shifted down by one: mode 1 returns the memoized state and modes 3 to 6 reach
        // cases 2 to 5. Every other mode, including 2, stores 1 when base is non-null and 0 when
        // it is null, then returns null.
        switch (mode - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new RawListInfo(SettingsProto2.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "" });
            }
            case 3: {
                return new SettingsProto2();
            }
            case 4: {
                return new ListBuilder(SettingsProto2.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsProto2.DEFAULT_INSTANCE;
            }
            default: {
                int memoizedIsInitialized;
                if (base == null) {
                    memoizedIsInitialized = 0;
                }
                else {
                    memoizedIsInitialized = 1;
                }
                this.memoizedIsInitialized = (byte)memoizedIsInitialized;
                return null;
            }
        }
    }
    
    static {
        // The default instance is built and registered when the class loads.
        registerDefaultInstance(SettingsProto2.class, DEFAULT_INSTANCE = new SettingsProto2());
    }
    
    public SettingsProto2() {
        // Starts at 2, a value the default branch of dispatch never stores; that branch replaces
        // it with 0 or 1.
        this.memoizedIsInitialized = 2;
        this.unknownFields = PrimitiveArrayList.EMPTY;
        this.sampleList = RepeatedArrayList.EMPTY;
        this.enabled = true;
        this.name = "";
        this.label = "";
    }
}
