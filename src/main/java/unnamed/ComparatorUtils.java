/*
 * Tests whether a comparator equals the ordering of a SortedSet or SortedCollection; a SortedSet
 * in natural order counts as using NaturalOrdering.NATURAL.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class ComparatorUtils {


    /**
     * Checks if the comparator is the same as the one of a sorted set or sorted
     * collection.
     */
    public static boolean isSameComparator(Comparator comparator, Collection collection) {
        // These getClass calls act as null checks: a null argument throws NullPointerException
        // before any comparison.
        comparator.getClass();
        collection.getClass();
        Comparator collectionComparator;
        if (collection instanceof SortedSet) {
            collectionComparator = ((SortedSet<?>) collection).comparator();
            if (collectionComparator == null) {
                collectionComparator = NaturalOrdering.NATURAL;
            }
        } else if (collection instanceof SortedCollection) {
            collectionComparator = ((SortedCollection) collection).comparator;
        } else {
            // Any other collection has no comparator to match, so the answer is false.
            return false;
        }
        return comparator.equals(collectionComparator);
    }

}
