/*
 * Presents the entries of a map view over a multimap as a Set, reading from the view's submap and
 * changing the view or its backing MapMultimap. Removing an entry drops its whole key, clears the
 * removed value collection and subtracts its size from the multimap's running total. removeAll and
 * retainAll try the generic helpers first and fall back to per-element work when those throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSetView {
    public final AsMapView map;

    public EntrySetView(AsMapView map) {
        super(3);
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Collection c = this.map.submap.entrySet();
        // Throws NullPointerException here if the submap gave no entry set, before the guarded
        // lookup.
        c.getClass();

        try {
            return c.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            // Objects the collection rejects by type or as null count as not contained.
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!this.contains(obj)) {
            return false;
        } else {
            Map.Entry e = (Map.Entry)obj;
            Objects.requireNonNull((Map.Entry)e);
            MapMultimap d = (MapMultimap)this.map.multimap;
            Object key = ((Map.Entry)e).getKey();
            Object value = null;

            try {
                // A failing removal leaves value null, so the size bookkeeping below is skipped.
                value = d.map.remove(key);
            } catch (ClassCastException | NullPointerException e2) {
            }

            Collection c = (Collection)value;
            if (c != null) {
                int s = c.size();
                c.clear();
                // Keeps the multimap's total value count in step: clearing a key with 3 values
                // lowers totalSize by 3.
                d.totalSize -= s;
            }

            return true;
        }
    }

    @Override
    public final boolean removeAll(Collection c) {
        try {
            if (c == null) throw null;
            return SetHelpers.removeAll(this, c);
        } catch (UnsupportedOperationException e) {
            Iterator it = c.iterator();

            boolean result;
            boolean removed;
            for(result = false; it.hasNext(); result |= removed) {
                Object obj = it.next();
                removed = remove(obj);
            }

            return result;
        }
    }

    @Override
    public final boolean retainAll(Collection c) {
        try {
            if (c == null) throw null;
            return super.retainAll(c);
        } catch (UnsupportedOperationException e) {
            int expectedSize = c.size();
            int initialCapacity = -1;

            // Sizes the key set to hold every element without rehashing at load factor 0.75: 2
            // gives 3, 10 gives ceil(13.33) = 14, and huge sizes cap at Integer.MAX_VALUE.
            if (expectedSize < 3) {
                Checks.checkNonNegative(expectedSize, "expectedSize");
                initialCapacity = expectedSize + 1;
            } else if (expectedSize < 1073741824) {
                initialCapacity = (int)Math.ceil(expectedSize / 0.75);
            } else {
                initialCapacity = Integer.MAX_VALUE;
            }

            HashSet set = new HashSet<>(initialCapacity);
            Iterator it = c.iterator();

            while(it.hasNext()) {
                Object obj = it.next();
                // Only entries this set already contains add their keys, and retention is then
                // done on the map's key set by those keys.
                if (this.contains(obj) && obj instanceof Map.Entry) {
                    set.add(((Map.Entry) obj).getKey());
                }
            }

            return this.map.keySet().retainAll(set);
        }
    }

    @Override
    public final int size() {
        return this.map.submap.size();
    }
}
