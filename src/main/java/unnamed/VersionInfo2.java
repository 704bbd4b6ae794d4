/*
 * Message holding one version code and its presence word, with a default instance registered at
 * class load. newMessageInstance maps the runtime's 1-based request codes to byte 1, schema info,
 * a new instance, a VersionInfo2Builder or the default.
 */
package unnamed;

public final class VersionInfo2 extends GeneratedMessageLite2 {
    private static final VersionInfo2 DEFAULT_INSTANCE;
    private int bitField0_;
    private int versionCode_;

    static {
        VersionInfo2 instance = new VersionInfo2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite2.registerDefaultInstance(VersionInfo2.class, instance);
    }

    @Override
    public final Object newMessageInstance(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The third entry, EnumVerifiers.VERIFIER, is the only non-string entry in the
                // array handed to the schema info.
                Object[] objArr = {"", "", EnumVerifiers.VERIFIER};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                return new VersionInfo2();
            case 4:
                return new VersionInfo2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
