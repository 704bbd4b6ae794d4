/*
 * Computes how many bytes a string takes in UTF-8 and rejects unpaired surrogates and lengths that
 * overflow an int. The static initializer picks one Utf8Processor variant from runtime
 * capabilities once, when the class loads.
 */
package unnamed;

public abstract class Utf8Util {

    public static final Utf8Processor processor;

    public static int encodedLength(String str) {
        int length = str.length();
        int index = 0;
        // Each ASCII char takes one byte, so utf8Length starts at the char count and only
        // non-ASCII chars add to it.
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        int utf8Length = length;
        while (index < length) {
            char charAt = str.charAt(index);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c > 127, so 'é' (233) adds one byte for two
                // in total and 'A' (65) adds none.
                utf8Length += (127 - charAt) >>> 31;
                index++;
            } else {
                // From the first char at or above 2048, this loop counts the rest: such a char
                // adds 2 for three bytes, and a valid surrogate pair adds 2 over its two chars for
                // four bytes.
                int length2 = str.length();
                int extra = 0;
                while (index < length2) {
                    char charAt2 = str.charAt(index);
                    if (charAt2 < 2048) {
                        extra += (127 - charAt2) >>> 31;
                    } else {
                        extra += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= '\udfff') {
                            // A surrogate whose code point is below 65536 did not form a pair, so
                            // the index and length are reported in the exception.
                            if (Character.codePointAt(str, index) < 65536) {
                                throw new UnpairedSurrogateException2(index, length2);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extra;
                break;
            }
        }
        // Every char adds at least one byte, so a total below the char count can come only from
        // int wraparound; adding 2^32 gives the true length as a long.
        if (utf8Length >= length) {
            return utf8Length;
        }
        // The length overflowed an int.
        ConfigurationUtils.throwLengthOverflow(utf8Length + 4294967296L);
        return 0;
    }

    static {
        Utf8Processor selected;
        // Variant 1 is chosen only when both array and buffer access are supported and the runtime
        // is not Android; otherwise variant 0.
        if (UnsafeAccess.arrayAccessSupported && UnsafeAccess.bufferAccessSupported && !RuntimeInfo.isAndroid()) {
            selected = new Utf8Processor(1);
        } else {
            selected = new Utf8Processor(0);
        }
        processor = selected;
    }
}
