/*
 * Tells whether a collection is ordered by a given comparator: a SortedSet with no comparator
 * counts as DefaultComparators.NATURAL, a SortedCollection supplies its field, and any other
 * collection gives false.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class CollectionComparators {
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        Comparator collection2;
        // These getClass calls throw NullPointerException early when either argument is null.
        comparator.getClass();
        collection.getClass();
        if (collection instanceof SortedSet) {
            collection2 = ((SortedSet)collection).comparator();
            if(collection2 == null) {
                collection2 = DefaultComparators.NATURAL;
            }
        }
        else {
            if (!(collection instanceof SortedCollection)) {
                return false;
            }
            collection2 = ((SortedCollection)collection).comparator;
        }
        return comparator.equals(collection2);
    }
}
