/*
 * Keeps a concurrent map from keys to lazily created values. A lookup returns the cached value, or
 * creates one with the subclass's createValue and publishes it with putIfAbsent, so concurrent
 * callers for the same key all receive the same instance. Only the caller whose value won the race
 * then walks the given source, reading the value at every position whose item equals the sentinel.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ComputeCache {

    public final ConcurrentHashMap cache;

    /**
     * Both branches build the same empty map, so the argument has no effect on state.
     */
    public ComputeCache(int i) {
        switch (i) {
            case 1:
                this.cache = new ConcurrentHashMap();
                break;
            default:
                this.cache = new ConcurrentHashMap();
                break;
        }
    }

    public abstract Object createValue();

    public Object getOrCreate(CacheKey cacheKey, IndexedSource indexedSource) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        Object obj = concurrentHashMap.get(cacheKey);
        if (obj != null) {
            return obj;
        }
        Object createValue = createValue();
        // Under contention createValue may run more than once. Losing copies are discarded and the
        // stored value is returned.
        Object objPutIfAbsent = concurrentHashMap.putIfAbsent(cacheKey, createValue);
        if (objPutIfAbsent != null) {
            return objPutIfAbsent;
        }
        int count = indexedSource.size();
        for (int i = 0; i < count; i++) {
            // The value read here is discarded; only the getValueAt call itself happens.
            if (KeyConstants.SENTINEL.equals(indexedSource.getItem(i))) {
                indexedSource.getValueAt(i);
            }
        }
        return createValue;
    }

    /**
     * Same steps as getOrCreate, but keyed by a Marker and matched against
     * RefKeyConstants.SENTINEL.
     */
    public Object getOrCreateByRef(Marker marker, ItemSource itemSource) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        Object obj = concurrentHashMap.get(marker);
        if (obj != null) {
            return obj;
        }
        Object createValue = createValue();
        Object objPutIfAbsent = concurrentHashMap.putIfAbsent(marker, createValue);
        if (objPutIfAbsent != null) {
            return objPutIfAbsent;
        }
        int count = itemSource.size();
        for (int i = 0; i < count; i++) {
            if (RefKeyConstants.SENTINEL.equals(itemSource.getItem(i))) {
                itemSource.getValueAt(i);
            }
        }
        return createValue;
    }
}
