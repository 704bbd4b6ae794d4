/*
 * Character helpers: radix validation, optional case-insensitive char equality, and a broad
 * whitespace test.
 */
package unnamed;

public abstract class CharChecks {
    public static void checkRadix(int i) {
        // Valid radixes run from 2 to 36 inclusive. For example, 37 or 1 goes to throwInvalidRange
        // with range 2..36.
        if (2 <= i && i < 37) {
            return;
        }
        MultiTypeHandler.throwInvalidRange(DialogUtils.formatMessage(i, "radix ", " was not in valid range "), new IntStepRange(2, 36, 1));
    }

    public static final boolean equalsIgnoreCaseOption(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        // Comparing both upper and lower forms catches letters whose case mappings differ in one
        // direction only.
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final boolean isWhitespace(char c) {
        // isSpaceChar adds Unicode space separators, such as the no-break space, that isWhitespace
        // rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
