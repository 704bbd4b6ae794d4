/*
 * Tells whether a signed byte is not a UTF-8 continuation byte. Continuation bytes are 0x80 to
 * 0xBF, which Java stores as -128 to -65, so 0xBF (-65) gives false while 0xC2 (-62) or any ASCII
 * byte gives true.
 */
package unnamed;

public abstract class Utf8Helper {
    public static boolean isNonContinuation(byte b) {
        return b > -65;
    }
}
