/*
 * Named FileKey format versions, each carrying an int used for lookup.
 */
package unnamed;

public enum FileKeyVersion {
    NEW_FILE_KEY(0),
    ADD_DOWNLOAD_TRANSFORM(1),
    USE_CHECKSUM_ONLY(2);
    
    public final int version;

    private FileKeyVersion(int i) {
        this.version = i;
    }

    /**
     * Values 0 to 2 map to their constants; any other value is reported through Log2 and yields
     * null, which callers must check.
     */
    public static FileKeyVersion fromVersion(int i) {
        if (i == 0) {
            return NEW_FILE_KEY;
        }
        if (i == 1) {
            return ADD_DOWNLOAD_TRANSFORM;
        }
        if (i != 2) {
            Log2.report(MathUtils.appendInt(i, "Unknown MDD FileKey version:"));
            return null;
        }
        return USE_CHECKSUM_ONLY;
    }
}
