/*
 * Sorted map that keeps up to 16 entries in a sorted array of SmallMapEntry and puts the rest in
 * an overflow TreeMap. Every array key sorts before every overflow key: an insert past slot 15
 * goes to overflow, an insert into a full array pushes its last entry out to overflow, and
 * removing from the array pulls the smallest overflow entry back in. So the array is full whenever
 * overflow is non-empty. Reads search the array first and then overflow. Mutators call
 * checkMutable, which throws once isImmutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap
        extends AbstractMap {
    public static final int DEFAULT_SIZE = 0;
    public boolean isImmutable;
    /**
     * Fixed capacity of 16, allocated on first put and set back to null by clear.
     */
    public Object[] entries;
    public Map overflowMap;
    public int arraySize;
    public volatile EntrySetView2 entrySetCache;
    /**
     * Both maps start as the shared immutable empty map and are swapped for a TreeMap and its
     * descending view on the first overflow write.
     */
    public Map descendingOverflowMap = this.overflowMap = Collections.emptyMap();

    public SmallSortedMap() {
    }

    public Set getOverflowEntrySet() {
        if (this.overflowMap.isEmpty()) {
            return Collections.emptySet();
        }
        return this.overflowMap.entrySet();
    }

    public Object putInternal(Comparable k, Object v) {
        int entry;
        this.checkMutable();
        int n = this.binarySearchEntry(k);
        if (n >= 0) {
            return ((SmallMapEntry)this.entries[n]).setValue(v);
        }
        this.checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        // The insertion point is -(n + 1); for a full array and a key above all 16, the search
        // gives -17, so the point is 16 and the entry goes to overflow.
        if ((entry = -(n + 1)) >= 16) {
            return this.ensureOverflowMap().put(k, v);
        }
        // Insertion point is below 16 here, so the evicted last entry has a larger key than the
        // new one and still sorts before all overflow keys.
        if (this.arraySize == 16) {
            SmallMapEntry lastEntry = (SmallMapEntry)this.entries[15];
            this.arraySize = 15;
            this.ensureOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] array = this.entries;
        int len = array.length;
        // Copies 15 - entry slots right by one, so slot 15 is overwritten; it is free or was just
        // evicted. For example, entry 3 moves slots 3 to 14 into 4 to 15.
        System.arraycopy(array, entry, array, entry + 1, 15 - entry);
        this.entries[entry] = new SmallMapEntry(this, k, v);
        ++this.arraySize;
        return null;
    }

    public void clear() {
        this.checkMutable();
        if (this.arraySize != 0) {
            this.entries = null;
            this.arraySize = 0;
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    public boolean containsKey(Object key) {
        Comparable k = (Comparable)key;
        return this.binarySearchEntry(k) >= 0 || this.overflowMap.containsKey(k);
    }

    public SmallMapEntry getEntryAt(int index) {
        if (index >= this.arraySize) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (SmallMapEntry)this.entries[index];
    }

    /**
     * Returns the index of k, or -(insertion point + 1). It tests the last entry first so that
     * ascending inserts skip the loop: with keys [2, 5, 9], searching 10 returns -4, which is
     * insertion point 3. Searching 4 narrows to index 1 and returns -2. An empty array returns -1.
     */
    public int binarySearchEntry(Comparable k) {
        int high = this.arraySize - 1;
        int low = 0;
        if (high >= 0) {
            int cmp = k.compareTo(((SmallMapEntry)this.entries[high]).key);
            if (cmp > 0) {
                return -(high + 2);
            }
            if (cmp == 0) {
                return high;
            }
        }
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = k.compareTo(((SmallMapEntry)this.entries[mid]).key);
            if (cmp < 0) {
                high = mid - 1;
                continue;
            }
            if (cmp > 0) {
                low = mid + 1;
                continue;
            }
            return mid;
        }
        return -(low + 1);
    }

    public Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView2(8, this);
        }
        return this.entrySetCache;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }
        SmallSortedMap other = (SmallSortedMap)o;
        int size = this.size();
        if (size != other.size()) {
            return false;
        }
        int n = this.arraySize;
        // Different array sizes mean the layouts differ, so comparison falls back to the entry
        // sets. Otherwise both arrays are sorted and entries match by position.
        if (n != other.arraySize) {
            return this.entrySet().equals(other.entrySet());
        }
        int i = 0;
        while (i < n) {
            if (!this.getEntryAt(i).equals(other.getEntryAt(i))) {
                return false;
            }
            ++i;
        }
        // Overflow only holds entries when size is larger than the array count.
        if (n != size) {
            return this.overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    public Object get(Object key) {
        Comparable k = (Comparable)key;
        int n = this.binarySearchEntry(k);
        return n >= 0 ? ((SmallMapEntry)this.entries[n]).value : this.overflowMap.get(k);
    }

    public void checkMutable() {
        if (this.isImmutable) {
            MultiRoleHandler2.throwUnsupportedNoMessage();
        }
    }

    public Object removeArrayEntry(int i) {
        this.checkMutable();
        Object[] array = this.entries;
        Object old = ((SmallMapEntry)array[i]).value;
        // Closes the gap; the last slot is then refilled from overflow with its smallest key,
        // keeping the array full while overflow has entries.
        System.arraycopy(array, i + 1, array, i, this.arraySize - i - 1);
        --this.arraySize;
        if (!this.overflowMap.isEmpty()) {
            Iterator iterator = this.ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry)iterator.next();
            this.entries[this.arraySize] = new SmallMapEntry(this, (Comparable)entry.getKey(), entry.getValue());
            ++this.arraySize;
            iterator.remove();
        }
        return old;
    }

    public int hashCode() {
        int h = 0;
        int n = this.arraySize;
        for (int i = 0; i < n; ++i) {
            h += ((SmallMapEntry)this.entries[i]).hashCode();
        }
        if (this.overflowMap.size() > 0) {
            h += this.overflowMap.hashCode();
        }
        return h;
    }

    public int size() {
        return this.arraySize + this.overflowMap.size();
    }

    public SortedMap ensureOverflowMap() {
        this.checkMutable();
        // Swaps only while the map is still the shared empty map, so a populated TreeMap is never
        // replaced and the immutable empty map is never written.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap<Comparable, Object> sortedOverflowMap = new TreeMap<Comparable, Object>();
            this.overflowMap = sortedOverflowMap;
            this.descendingOverflowMap = sortedOverflowMap.descendingMap();
        }
        return (SortedMap)this.overflowMap;
    }

    public Object put(Object k, Object v) {
        return this.putInternal((Comparable)k, v);
    }

    public Object remove(Object key) {
        this.checkMutable();
        Comparable k = (Comparable)key;
        int n = this.binarySearchEntry(k);
        if (n >= 0) {
            return this.removeArrayEntry(n);
        }
        // Skips the call when overflow may still be the shared empty map.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(k);
    }

}
