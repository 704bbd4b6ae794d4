/*
 * Map entries are split between a sorted array of at most 16 MapEntry objects and a TreeMap
 * overflow, and every overflow key is greater than every array key. Lookups binary-search the
 * array first and then ask the overflow. insert and removeAt move entries across that boundary so
 * the array always holds the smallest keys. The overflow starts as a shared empty map and becomes
 * a TreeMap only when an entry must go there. put, remove and clear call checkMutable first, so
 * setting immutable stops them from changing the map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sorted map that keeps up to 16 entries in a sorted array and the rest in an overflow map.
 */
public final class ArrayTreeMap
extends AbstractMap {
    public static final int RESERVED;
    /**
     * Sorted MapEntry objects in slots 0 to size-1. It is null until the first insert and again
     * after clear, and is then allocated with 16 slots.
     */
    public Object[] entries;
    /**
     * Number of array slots in use, from 0 to 16; size() adds the overflow count to this.
     */
    public int size;
    public boolean immutable;
    /**
     * Entry set view, created on the first entrySet call and reused after that.
     */
    public volatile EntrySetView2 entrySetView;
    /**
     * Holds the keys beyond the array; it is Collections.EMPTY_MAP until ensureOverflowMap swaps
     * in a TreeMap.
     */
    public Map overflow = Collections.EMPTY_MAP;
    /**
     * Descending view of the same TreeMap, assigned together with overflow.
     */
    public Map overflowDescending = Collections.EMPTY_MAP;

    static {
        RESERVED = 0;
    }

    public final Set overflowEntrySet() {
        if (this.overflow.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return this.overflow.entrySet();
    }

    /**
     * Returns the previous value when the key is already in the array. Otherwise it stores a new
     * entry and returns null, or returns what the overflow's put returns when the entry goes
     * there.
     */
    public final Object insert(Comparable comparable, Object value) {
        this.checkMutable();
        int n = this.findIndex(comparable);
        if (n >= 0) {
            return ((MapEntry) this.entries[n]).setValue(value);
        }
        this.checkMutable();
        if (this.entries == null) {
            this.entries = new Object[16];
        }
        // findIndex returned -(point+1), so adding one and negating gives the insertion point: a
        // result of -4 becomes point 3.
        n++;
        int index = -n;
        // A point of 16 means all 16 slots are used and the key is above every one of them, so it
        // goes straight to the overflow and overflow keys stay larger.
        if (index >= 16) {
            return this.ensureOverflowMap().put(comparable, value);
        }
        if (this.size == 16) {
            // the last array entry moves to the overflow map
            MapEntry last = (MapEntry) this.entries[15];
            this.size = 15;
            this.ensureOverflowMap().put(last.key, last.value);
        }
        // Shifts slots index..14 right by one. With 16 entries and point 3, slot 15 has already
        // moved to the overflow above, and slots 3..14 move to 4..15.
        Object[] array = this.entries;
        int length = array.length;
        System.arraycopy(array, index, array, index + 1, 15 - index);
        this.entries[index] = new MapEntry(this, comparable, value);
        ++this.size;
        return null;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if (this.size != 0) {
            this.entries = null;
            this.size = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object object) {
        // A key that is not Comparable throws ClassCastException here; get and remove do the same
        // cast.
        Comparable comparable = (Comparable) object;
        return this.findIndex(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    /**
     * Bounds are checked against size, not the 16-slot array, so unused slots are never read.
     */
    public final MapEntry entryAt(int n) {
        if (n >= this.size) {
            throw new ArrayIndexOutOfBoundsException(n);
        }
        return (MapEntry) this.entries[n];
    }

    /**
     * Returns the array index of the key, or -(insertion point + 1) if it is not in the array.
     */
    public final int findIndex(Comparable comparable) {
        int n = this.size;
        int high = n - 1;
        int low = 0;
        if (high >= 0) {
            // Comparing with the last key first makes ascending inserts cost one compare: for keys
            // [1,3,5], key 7 returns -4 at once.
            int cmp = comparable.compareTo(((MapEntry) this.entries[high]).key);
            if (cmp > 0) {
                n++;
                return -n;
            }
            if (cmp == 0) {
                return high;
            }
        }
        // Binary search: key 4 in [1,3,5] compares with 3, then 5, and ends with low 2, so it
        // returns -3.
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = comparable.compareTo(((MapEntry) this.entries[mid]).key);
            if (cmp < 0) {
                high = mid - 1;
                continue;
            }
            if (cmp <= 0) {
                return mid;
            }
            low = mid + 1;
        }
        low++;
        return -low;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView2(2, this);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ArrayTreeMap)) {
                return super.equals(object);
            }
            ArrayTreeMap other = (ArrayTreeMap) object;
            // Total sizes must match first. When both maps split their entries the same way, array
            // slots are compared pairwise in order, and the overflows are compared only when the
            // total exceeds the array count.
            int n3 = this.size();
            if (n3 == other.size()) {
                int n4 = this.size;
                if (n4 == other.size) {
                    for (int i = 0; i < n4; i++) {
                        if (!this.entryAt(i).equals(other.entryAt(i))) {
                            return false;
                        }
                    }
                    if (n4 != n3) {
                        return this.overflow.equals(other.overflow);
                    }
                    return true;
                }
                // Maps with different array counts fall back to comparing entry sets.
                return this.entrySet().equals(other.entrySet());
            }
            return false;
        }
        return true;
    }

    public final Object removeAt(int n) {
        this.checkMutable();
        Object[] array = this.entries;
        Object removed = ((MapEntry) array[n]).value;
        // Closes the gap by shifting the later slots left by one.
        System.arraycopy(array, n + 1, array, n, this.size - n - 1);
        --this.size;
        // Every overflow key is larger than every array key, so appending the smallest overflow
        // entry at the end keeps the array sorted and filled. That entry is then removed from the
        // overflow.
        if (!this.overflow.isEmpty()) {
            // refill the array with the smallest overflow entry
            Iterator iterator = this.ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            this.entries[this.size] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            ++this.size;
            iterator.remove();
        }
        return removed;
    }

    public final SortedMap ensureOverflowMap() {
        this.checkMutable();
        // Only the shared empty placeholder is replaced; a TreeMap that was emptied is kept, and
        // so is its descending view.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap map = new TreeMap();
            this.overflow = map;
            this.overflowDescending = map.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Object get(Object object) {
        Comparable comparable = (Comparable) object;
        int n2 = this.findIndex(comparable);
        if (n2 >= 0) {
            return ((MapEntry) this.entries[n2]).value;
        }
        return this.overflow.get(comparable);
    }

    /**
     * Returns at once while immutable is false; otherwise control passes to MutationGuard.reject.
     */
    public final void checkMutable() {
        if (!this.immutable) {
            return;
        }
        MutationGuard.reject();
    }

    @Override
    public final int hashCode() {
        // Sums the hashes of the array entries and adds the overflow's hash only when the overflow
        // has entries.
        int n2 = this.size;
        int n = 0;
        for (int i = 0; i < n2; ++i) {
            n += this.entries[i].hashCode();
        }
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + n;
        }
        return n;
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.insert((Comparable) key, value);
    }

    @Override
    public final Object remove(Object object) {
        this.checkMutable();
        Comparable comparable = (Comparable) object;
        int n = this.findIndex(comparable);
        if (n >= 0) {
            return this.removeAt(n);
        }
        // An empty overflow yields null without a lookup.
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.size;
    }
}
