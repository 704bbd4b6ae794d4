/*
 * Declares a chain of comparisons in which each compare step returns the chain to continue with
 * and result() gives the final int. Three shared constants stand for the less, equal and greater
 * states, built with -1 and 1 for the ordered ones.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareChain {
    public static final OrderedResult LESS;
    public static final EqualOrdering EQUAL;
    public static final OrderedResult GREATER;

    static {
        EQUAL = new EqualOrdering();
        LESS = new OrderedResult(-1);
        GREATER = new OrderedResult(1);
    }

    public abstract CompareChain compareBoolean(boolean z, boolean z2);

    public abstract CompareChain compareBooleanReversed(boolean z, boolean z2);

    public abstract CompareChain compareInt(int i, int i2);

    public abstract CompareChain compareWith(Object obj1, Object obj2, Comparator comparator);

    public abstract int result();
}
