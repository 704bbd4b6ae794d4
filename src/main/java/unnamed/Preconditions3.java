/*
 * Checks that a [fromIndex, toIndex) range fits inside a size.
 */
package unnamed;

public abstract class Preconditions3 {

    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        // Bounds are checked first: from 2, to 5, size 4 throws IndexOutOfBoundsException.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(
                    "fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        // Order is checked next: from 3, to 1, size 5 passes the bounds check and then fails here.
        // Equal indices are allowed.
        if (fromIndex > toIndex) {
            Log2.throwIllegalArgument(DialogUtils.formatRange(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }
}
