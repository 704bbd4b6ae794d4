/*
 * Holds a minimum and maximum long and exports them as a map, with key 0 for minValue and key 1
 * for maxValue.
 */
package unnamed;

import java.util.HashMap;

public final class LongPair extends SerializableHashMap {
    public long maxValue;

    public long minValue;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(Integer.valueOf(0), Long.valueOf(this.minValue));
        map.put(Integer.valueOf(1), Long.valueOf(this.maxValue));
        return map;
    }

}
