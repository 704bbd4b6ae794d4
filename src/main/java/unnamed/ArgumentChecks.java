/*
 * Rejects a negative int argument by throwing IllegalArgumentException, with a message that starts
 * with the caller's label.
 */
package unnamed;

public abstract class ArgumentChecks {
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            // Capacity 40 covers the 29-character fixed text plus up to 11 digits and sign, as in
            // -2147483648. For example, (-3, "count") gives "count cannot be negative but was:
            // -3". str is read only when i is negative.
            StringBuilder sb = new StringBuilder(str.length() + 40);
            sb.append(str);
            sb.append(" cannot be negative but was: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
