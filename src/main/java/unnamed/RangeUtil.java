/*
 * Walks chains of integer steps and tests step policies. collectRange follows per-value TreeMaps
 * held by a CodedReader, and isAllowed checks a VersionPolicy for a move from one number to
 * another.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class RangeUtil {

    /**
     * Greedy walk from i to i2: each step looks up the TreeMap for the current i. Going up, it
     * tries keys largest first and takes the first with i < key <= i2; going down, it tries keys
     * smallest first and takes the first with i2 <= key < i. The mapped value is added and the key
     * becomes the new i. Returns an empty list when i equals i2, and null when a value has no map
     * or no key in range. Example: i=1, i2=5, keys {2,4,6} gives 6 rejected, 4 taken, then the
     * walk continues from 4.
     */
    public static final List collectRange(CodedReader codedReader, int i, int i2) {
        codedReader.getClass();
        if (i == i2) {
            return EmptyLists.EMPTY;
        }
        boolean ascending = i2 > i;
        ArrayList arrayList = new ArrayList();
        while (true) {
            if (ascending && i >= i2) {
                return arrayList;
            }
            if (!ascending && i <= i2) {
                return arrayList;
            }
            TreeMap treeMap = (TreeMap) ((LinkedHashMap) codedReader.entries).get(i);
            Pair2 pair2 = null;
            if (treeMap != null) {
                pair2 = ascending ? new Pair2(treeMap, treeMap.descendingKeySet()) : new Pair2(treeMap, treeMap.keySet());
            }
            if (pair2 == null) {
                return null;
            }
            Map map = (Map) pair2.first;
            Iterator it = ((Iterable) pair2.second).iterator();
            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int value = ((Number) it.next()).intValue();
                if (!ascending ? i2 > value || value >= i : i + 1 > value || value > i2) {
                    continue;
                }
                Object obj = map.get(value);
                // getClass throws NullPointerException if the map holds null for the key, so null
                // entries never enter the list.
                obj.getClass();
                arrayList.add(obj);
                i = value;
                found = true;
                break;
            }
            if (!found) {
                return null;
            }
        }
    }

    /**
     * A move to a lower number (i > i2) is refused when skipOnDowngrade is set. Otherwise it is
     * allowed only if requiresCheck is set and i is not exempt; a null exempt set exempts nothing.
     * Example: i=3, i2=5, requiresCheck true, exempt {3} gives false.
     */
    public static final boolean isAllowed(VersionPolicy policy, int i, int i2) {
        policy.getClass();
        if (i <= i2 || !policy.skipOnDowngrade) {
            return policy.requiresCheck && (policy.exemptVersions == null || !policy.exemptVersions.contains(i));
        }
        return false;
    }
}
