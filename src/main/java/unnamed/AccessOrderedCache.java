/*
 * Holds a LinkedHashMap in access order, so each get moves that entry to the end.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class AccessOrderedCache {
    public final LinkedHashMap cache = new LinkedHashMap<>(0, 0.75f, true);
}
