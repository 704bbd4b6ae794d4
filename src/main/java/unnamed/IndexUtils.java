/*
 * Bounds check for an exclusive end index: toIndex equal to size passes, and only larger values
 * throw.
 */
package unnamed;

public abstract class IndexUtils {

    public static final void checkToIndexAgainstSize(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
