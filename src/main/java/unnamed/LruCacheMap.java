/*
 * A LinkedHashMap in access order (third constructor argument true), so reads and writes move an
 * entry to the tail and the eldest is the least recently used. It caps its size at config.maxSize,
 * and each eviction adds the map key and the record's key to config.evicted while holding the
 * config's lock.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCacheMap extends LinkedHashMap<String, TaggedRecord> {
    public final LruConfig config;

    public LruCacheMap(LruConfig config) {
        super(16, 0.75f, true);
        this.config = config;
    }

    // Records the evicted entry before allowing removal once the map is over its limit.
    @Override
    public final boolean removeEldestEntry(Map.Entry<String, TaggedRecord> mapEntry) {
        LruConfig lruConfig = config;
        synchronized (lruConfig) {
            if (size() <= lruConfig.maxSize) {
                return false;
            }
            lruConfig.evicted.add(new Pair<>(mapEntry.getKey(), mapEntry.getValue().key));
            return size() > lruConfig.maxSize;
        }
    }
}
