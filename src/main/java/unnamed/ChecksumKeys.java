/*
 * Passes the key, the USE_CHECKSUM_ONLY version as text, and "." to MathUtils.concat.
 */
package unnamed;

public final class ChecksumKeys {
    public static String withChecksumSuffix(String key) {
        return MathUtils.concat(key, String.valueOf(FileKeyVersion.USE_CHECKSUM_ONLY), ".");
    }
}
