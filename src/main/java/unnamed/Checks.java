/*
 * Argument guards that throw with a built message. checkEntry rejects a key/value pair whose key
 * or value is null, and checkNonNegative rejects a negative int named by the caller.
 */
package unnamed;

public abstract class Checks {
    public static void checkEntry(Object object, Object object2) {
        if (object != null) {
            if (object2 != null) {
                return;
            }
            String string = object.toString();
            int length = string.length();
            // The extra 26 is the fixed text: 21 characters of prefix plus 5 for "=null", added to
            // the length of the key's text.
            throw new NullPointerException(new StringBuilder(length + 26).append("null value in entry: ").append(string).append("=null").toString());
        }
        throw new NullPointerException("null key in entry: null=".concat(String.valueOf(object2)));
    }

    public static void checkNonNegative(int n, String string) {
        if (n < 0) {
            int n2 = string.length();
            int n3 = String.valueOf(n).length();
            // The 29 is the length of the fixed middle text, so for name "size" and -3 the message
            // is "size cannot be negative but was: -3".
            StringBuilder stringBuilder = new StringBuilder(n2 + 29 + n3);
            stringBuilder.append(string);
            stringBuilder.append(" cannot be negative but was: ");
            stringBuilder.append(n);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }
}
