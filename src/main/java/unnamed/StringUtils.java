/*
 * Interleaves two strings character by character, starting with the first string. The first must
 * be equal in length to the second or exactly one longer; otherwise the failure is logged and null
 * is returned.
 */
package unnamed;

public abstract class StringUtils {
    public static String interleave(String str, String str2) {
        // The test passes when 0 ≤ length(str) − length(str2) ≤ 1. Example: "ace" and "bd" give
        // "abcde".
        if (!(str.length() - str2.length() < 0 || str.length() - str2.length() > 1)) {
            StringBuilder sb = new StringBuilder(str2.length() + str.length());
            for (int i = 0; i < str.length(); i++) {
                sb.append(str.charAt(i));
                // Skips the second string when the first string's extra last character is reached.
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
            }
            return sb.toString();
        }
        Logger3.fail("Invalid input received");
        return null;
    }
}
