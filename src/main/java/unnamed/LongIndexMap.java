/*
 * Keeps five nullable Long slots and exposes them as a map keyed 0 to 4 in field order.
 */
package unnamed;

import java.util.HashMap;

public final class LongIndexMap
extends SerializableHashMap {
    public Long firstValue;
    public Long secondValue;
    public Long thirdValue;
    public Long fourthValue;
    public Long fifthValue;

    @Override
    public final HashMap toMap() {
        // A new map is built on each call, and unset slots still appear as keys with null values.
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.firstValue);
        hashMap.put(1, this.secondValue);
        hashMap.put(2, this.thirdValue);
        hashMap.put(3, this.fourthValue);
        hashMap.put(4, this.fifthValue);
        return hashMap;
    }
}
