/*
 * Wraps a map as a MapSource; getClass rejects a null map with NullPointerException.
 */
package unnamed;

import java.util.Map;

public final class MapHolder2 implements MapSource {
    public final Map map;

    public MapHolder2(Map map) {
        map.getClass();
        this.map = map;
    }
}
