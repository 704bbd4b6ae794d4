package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Static utility methods pertaining to {@link HashSet} instances.
 */
public abstract class HashSetUtils {
    /**
     * Returns a new {@code HashSet} large enough to hold the given expected size.
     */
    public static HashSet newHashSet(int expectedSize) {
        int capacity;
        // Every negative size lands here and is rejected by the check.
        if (expectedSize < 3) {
            ArgumentChecks.checkNonNegative(expectedSize, "expectedSize");
            capacity = expectedSize + 1;
        } else {
            // Dividing by 0.75 keeps the default load factor from forcing a resize, e.g. 10 gives
            // 14. From 2^30 up, the capacity is capped to avoid int overflow.
            capacity = expectedSize < 1073741824
                    ? (int) Math.ceil(expectedSize / 0.75)
                    : Integer.MAX_VALUE;
        }
        return new HashSet(capacity);
    }

    /**
     * Returns a hash code for the given set using efficient summation hash.
     */
    public static int setHashCode(Set values) {
        int hashCode = 0;
        for (Object object : values) {
            // Order-independent sum, so equal sets give equal results. Null counts as 0 and
            // overflow wraps silently.
            hashCode = (hashCode + (object != null ? object.hashCode() : 0));
        }
        return hashCode;
    }
}
