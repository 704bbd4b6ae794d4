/*
 * Offers two static helpers: one returns the first element from a filtering iterator over an
 * intersection view's two sets, or the given string when there is none; the other prunes a list
 * from the back.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class IterableUtils {

    public static Object firstOrDefault(IntersectionSetView intersectionSetView, String str) {
        Set set = intersectionSetView.first;
        Set set2 = intersectionSetView.second;
        FilteringIterator filteringIterator = new FilteringIterator(intersectionSetView, set, set2);
        if (filteringIterator.hasNext()) {
            return filteringIterator.next();
        }
        return str;
    }

    /**
     * Walks from the end downward, so removals never shift indices still to be visited. Matching
     * elements after endIndex are removed, then every element from endIndex-1 down to startIndex
     * is removed unconditionally, and endIndex itself is kept. Example: size 6, start 1, end 3
     * tests indices 5 and 4, then removes 2 and 1.
     */
    public static void removeIfInRange(List list, Predicate2 predicate2, int startIndex, int endIndex) {
        for (int i = list.size() - 1; i > endIndex; i--) {
            if (predicate2.matches(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i2 = endIndex - 1; i2 >= startIndex; i2--) {
            list.remove(i2);
        }
    }
}
