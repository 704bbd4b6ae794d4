/*
 * Combines the Map and MapBase contracts and adds a getter for a source object.
 */
package unnamed;

import java.util.Map;

public interface KeyedMap extends Map, MapBase {
    Object getSource();
}
