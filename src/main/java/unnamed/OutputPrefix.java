/*
 * Named text constants, each paired with a kind of 0 or 1, that also act as a match callback and a
 * fallback supplier. onMatch compares a span of input with the constant's text, produce throws a
 * CodedException that carries the text, and getResult returns the constant itself.
 */
package unnamed;

import android.text.TextUtils;

public final class OutputPrefix implements FallbackSupplier, MatchCallback {
    public static final OutputPrefix CRUNCHY_ONE;
    public static final OutputPrefix CRUNCHY_ZERO;
    public static final OutputPrefix LEGACY_ONE;
    public static final OutputPrefix NO_PREFIX_ONE;
    public static final OutputPrefix NO_PREFIX_ZERO;
    public static final OutputPrefix TINK_ONE;
    public static final OutputPrefix TINK_ZERO;
    public final int kind;
    public final String text;

    static {
        TINK_ZERO = new OutputPrefix("TINK", 0);
        CRUNCHY_ZERO = new OutputPrefix("CRUNCHY", 0);
        NO_PREFIX_ZERO = new OutputPrefix("NO_PREFIX", 0);
        TINK_ONE = new OutputPrefix("TINK", 1);
        CRUNCHY_ONE = new OutputPrefix("CRUNCHY", 1);
        LEGACY_ONE = new OutputPrefix("LEGACY", 1);
        NO_PREFIX_ONE = new OutputPrefix("NO_PREFIX", 1);
    }

    public OutputPrefix(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final boolean onMatch(CharSequence text, int start, int end, Callback3 callback) {
        if (TextUtils.equals(text.subSequence(start, end), this.text)) {
            // On a match, bits 0 and 1 of flags are kept, bit 2 is set and every higher bit is
            // cleared: flags 11 becomes (11 & 3) | 4 = 7.
            callback.flags = (callback.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final Object produce() {
        throw new CodedException(this.text, 6);
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final String toString() {
        int i = this.kind;
        String str = this.text;
        // Kinds 0 and 1, which all seven constants use, print the bare text; kind 4 wraps it in
        // angle brackets, as in <TINK>; any other kind falls back to Object.toString.
        switch (i) {
            case 0:
            case 1:
                return str;
            case 4:
                return StringHelpers.appendAndFinish(new StringBuilder("<"), str, '>');
            default:
                return super.toString();
        }
    }
}
