/*
 * A value type whose instances are all equal, with a fixed hash and a
 * "SharingStarted.WhileSubscribed(...)" string form.
 */
package unnamed;

public final class WhileSubscribedStrategy {

    public int hashCode() {
        // Long.hashCode(0) is 0, so the result is Long.hashCode(Long.MAX_VALUE) =
        // (int)(0x7fffffffffffffff ^ 0x7fffffff), which is Integer.MIN_VALUE.
        int i = Long.hashCode(0L) * 31;
        return Long.hashCode(0x7fffffffffffffffL) + i;
    }

    public boolean equals(Object obj) {
        // Every instance equals every other, which matches the constant hash.
        if (obj instanceof WhileSubscribedStrategy) {
            return true;
        }
        return false;
    }

    public String toString() {
        CapacityListBuilder parts = CollectionUtils.build(new CapacityListBuilder(2));
        return StringUtils.buildWithChar(new StringBuilder("SharingStarted.WhileSubscribed("), JoinUtils.joinToString(parts, null, null, null, null, 63), ')');
    }
}
