/*
 * Concatenates long arrays, in argument order, into one new array.
 */
package unnamed;

import com.google.common.base.Preconditions;

public abstract class LongArrays {
    public static long[] concat(long[]... arrays) {
        long[][] longArrays = arrays;
        // The lengths are summed as a long, so a combined size above Integer.MAX_VALUE is caught
        // by the check below instead of wrapping.
        long totalLength = 0;
        for (long[] array : longArrays) {
            totalLength += array.length;
        }
        int resultLength = (int) totalLength;
        Preconditions.checkArgument(totalLength == ((long) resultLength), "the total number of elements (%s) in the arrays must fit in an int", totalLength);
        long[] result = new long[resultLength];
        int offset = 0;
        for (long[] array2 : longArrays) {
            System.arraycopy(array2, 0, result, offset, array2.length);
            // The offset advances by each array's length, so an empty array copies nothing and
            // shifts nothing.
            offset += array2.length;
        }
        return result;
    }
}
