/*
 * Static helpers that build strings by appending their pieces in argument order, plus one hash
 * step and one linear blend. Some return a finished String. Others return or fill a StringBuilder
 * that the caller goes on using. Several of the int-and-prefix methods compute the same
 * prefix-then-number result under different names.
 */
package unnamed;

/**
 * The string-building and arithmetic helpers that R8 outlined from the app and its libraries:
 * each call appends its pieces in the order the original expression had them.
 */
public final class MathUtils {
    /**
     * The class holds only static methods and cannot be instantiated.
     */
    private MathUtils() {
    }

    /**
     * Adds value to the running hash, then multiplies. Example: hash 7, value 3, multiplier 31
     * gives (7 + 3) × 31 = 310. On overflow the result wraps as int arithmetic does.
     */
    public static int addHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * Returns the builder unfinished, so the caller can keep appending before calling toString.
     */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder withSeparator(String first, String separator) {
        return new StringBuilder().append(first).append(separator);
    }

    /**
     * The int comes first in the arguments but is placed after the prefix, so concat(5, "n=")
     * gives "n=5". A null prefix becomes the text "null".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder and changes it. The returned string also contains whatever
     * sb already held.
     */
    public static String concat(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String concat(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String joinInt(int value, String prefix) {
        return prefix + value;
    }

    public static String joinInt(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String i(int value, String prefix) {
        return prefix + value;
    }

    public static String prefix(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String appendToString(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    /**
     * The separator is appended before the text, not between earlier content and it.
     */
    public static String appendAll(StringBuilder sb, String separator, String text) {
        sb.append(separator);
        sb.append(text);
        return sb.toString();
    }

    public static String appendAndFinish(StringBuilder sb, String text, String suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }

    public static String joinStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String joinWithSeparator(String first, String separator, int value) {
        return first + separator + value;
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String buildString(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Returns base plus the scaled difference end − start. With base equal to start this is linear
     * interpolation. Example: end 10, start 2, fraction 0.5, base 2 gives 8 × 0.5 + 2 = 6.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return ((end - start) * fraction) + base;
    }
}
