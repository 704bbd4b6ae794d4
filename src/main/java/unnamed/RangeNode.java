/*
 * Singly linked node for an integer range with a mutable lower bound, a fixed upper bound and a
 * map of extras; the next link starts null.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final HashMap extras;
    public int lower;
    public RangeNode next;
    public final int upper;

    public RangeNode(int lower, int upper) {
        this.extras = new HashMap(0);
        // Requires lower <= upper; otherwise checkArgument(false) runs and construction ends with an
        // exception.
        if (lower <= upper) {
            this.lower = lower;
            this.upper = upper;
            this.next = null;
            return;
        }
        com.google.common.base.Preconditions.checkArgument(false);
        throw null;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        // Capacity fits the four letters of "Node" plus the digits of the identity hash.
        StringBuilder sb = new StringBuilder(String.valueOf(identityHashCode).length() + 4);
        return MathUtils.buildString(sb, "Node", identityHashCode);
    }
}
