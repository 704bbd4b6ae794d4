/*
 * Immutable two-way map over one flat entries array. The main constructor builds two hash tables
 * over that array, one with flag 0 for this map and one with flag 1, and wraps the second in an
 * inverse that shares the entries and points back, so each side's pairMap is the other. Lookups
 * pass the side's own table and flag to the shared lookup routine. The empty instance is its own
 * inverse. Values are served as the inverse's key set, built once and cached on the inverse.
 */
package unnamed;

import java.util.Collection;

public final class CompactImmutableBiMap extends BaseImmutableBiMap {
    public static final CompactImmutableBiMap EMPTY = new CompactImmutableBiMap();
    public final transient Object hashTable;
    public final transient Object[] entries;
    public final transient int hashFlag;
    public final transient int size;
    public final transient CompactImmutableBiMap pairMap;

    // Inverse view sharing the entries of its pair.
    public CompactImmutableBiMap(Object hashTable, Object[] entries, int size, CompactImmutableBiMap pairMap) {
        this.hashTable = hashTable;
        this.entries = entries;
        this.hashFlag = 1;
        this.size = size;
        this.pairMap = pairMap;
    }

    public CompactImmutableBiMap(int size, Object[] entries) {
        this.entries = entries;
        this.size = size;
        this.hashFlag = 0;
        // Tables are sized only for two or more entries; with zero or one entry the bucket size
        // passed on is 0.
        int bucketSize = size >= 2 ? ImmutableValueCollection.chooseTableSize(size) : 0;
        Object table = ImmutableMapLookup.createHashTable(entries, size, bucketSize, 0);
        // Table building returns an Object[] instead of a table when it fails, with the error to
        // throw held in its third slot.
        if (table instanceof Object[]) {
            Object[] objectArray = (Object[])table;
            throw ((ErrorHolder)objectArray[2]).toException();
        }
        this.hashTable = table;
        table = ImmutableMapLookup.createHashTable(entries, size, bucketSize, 1);
        if (table instanceof Object[]) {
            Object[] objectArray = (Object[])table;
            throw ((ErrorHolder)objectArray[2]).toException();
        }
        // The inverse gets the flag-1 table, and its pairMap is this instance, so
        // inverse().inverse() comes back here.
        this.pairMap = new CompactImmutableBiMap(table, entries, size, this);
    }

    public CompactImmutableBiMap() {
        this.hashTable = null;
        this.entries = new Object[0];
        this.hashFlag = 0;
        this.size = 0;
        this.pairMap = this;
    }

    @Override
    public Object get(Object key) {
        int size = this.size;
        int hashFlag = this.hashFlag;
        Object value = ImmutableMapLookup.lookup(this.hashTable, this.entries, size, hashFlag, key);
        return value == null ? null : value;
    }

    @Override
    public KeySet createKeySet() {
        // The key table reads entries with this side's flag, so the inverse's key set holds this
        // map's values.
        KeyTable keyTable = new KeyTable(this.hashFlag, this.size, this.entries);
        return new KeySet(this, keyTable);
    }

    @Override
    public ImmutableArrayCollection createEntrySet() {
        throw new AssertionError("should never be called");
    }

    @Override
    public BiMapEntrySet asEntryList() {
        return new BiMapEntrySet(this, this.entries, this.hashFlag, this.size);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public ImmutableArrayCollection immutableValues() {
        // values() and immutableValues() share one cached collection stored on the inverse,
        // created on first use.
        CompactImmutableBiMap pairMap = this.pairMap;
        ImmutableValueCollection result = pairMap.valuesCache;
        if (result == null) {
            result = pairMap.createKeySet();
            pairMap.valuesCache = result;
        }
        return result;
    }

    @Override
    public Collection values() {
        CompactImmutableBiMap pairMap = this.pairMap;
        ImmutableValueCollection result = pairMap.valuesCache;
        if (result == null) {
            result = pairMap.createKeySet();
            pairMap.valuesCache = result;
        }
        return result;
    }
}
