/*
 * Represents a multimap over a backing map plus a size count; EMPTY pairs the empty backing map
 * with size zero.
 */
package unnamed;

import java.util.Map;

public final class MapHolder3 extends ImmutableMapMultimap {
    public static final MapHolder3 EMPTY = new MapHolder3(BackingMap.EMPTY, 0);

    @Override
    public final Map getMap() {
        return this.map;
    }

    public MapHolder3(BackingMap backingMap, int size) {
        super(backingMap, size);
    }
}
