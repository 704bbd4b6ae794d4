/*
 * Maps a zero-based ordinal to 1, 2 or 3, defaulting to 1. Example: ordinal 2 gives 3 and ordinal
 * 5 gives 1.
 */
package unnamed;

public abstract class OrdinalMatcher {

    public static int findMatchingValue(int ordinal) {
        int[] values = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int value = values[i];
            if (value == 0) {
                throw null;
            }
            if (value - 1 == ordinal) {
                return value;
            }
        }
        return 1;
    }
}
