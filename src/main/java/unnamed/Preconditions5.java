/*
 * Throws IllegalArgumentException naming the label and value when an int is negative; zero passes.
 */
package unnamed;

public abstract class Preconditions5 {
    public static void checkNotNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }
}
