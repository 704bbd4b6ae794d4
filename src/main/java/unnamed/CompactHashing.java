/*
 * Helpers for a hash table whose bucket array is a byte, short or int array chosen by table size,
 * with chained entries kept in parallel entries, keys and values arrays. Each entries value packs
 * a hash prefix in the bits above mask and the next link in the bits under mask. Links are one
 * more than an entry index, so 0 marks an empty bucket or the end of a chain. remove walks one
 * chain and unlinks the first match.
 */
package unnamed;

public abstract class CompactHashing {
    /**
     * Picks the smallest element type that can hold the links: sizes up to 256 give a byte[], up
     * to 65536 a short[], and larger sizes an int[]. For example, 512 gives a short[]. A size that
     * is not a power of two between 2 and 2^30 is reported and yields null.
     */
    public static Object createCallback(int tableSize) {
        if (tableSize >= 2 && tableSize <= 1073741824 && Integer.highestOneBit(tableSize) == tableSize) {
            if (tableSize <= 256) {
                return new byte[tableSize];
            }
            return tableSize <= 65536
                    ? new short[tableSize]
                    : new int[tableSize];
        } else {
            Log2.reportError(MathUtils.appendValue(tableSize, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        }
    }

    public static int tableGet(int index, Object table) {
        if (table instanceof byte[]) {
            // The masks undo sign extension so that stored values read back unsigned; for example,
            // a stored byte -1 reads as 255.
            return ((byte[])table)[index] & 255;
        } else {
            return table instanceof short[] ? ((short[])table)[index] & '\uffff' : ((int[])table)[index];
        }
    }

    public static void tableSet(int index, Object table, int value) {
        // The narrowing casts keep only the low bits, so value must fit the array type's unsigned
        // range to read back intact.
        if (table instanceof byte[]) {
            ((byte[])table)[index] = (byte)value;
        } else if (table instanceof short[]) {
            ((short[])table)[index] = (short)value;
        } else {
            ((int[])table)[index] = value;
        }

    }

    /**
     * Returns the 0-based index of the removed entry, or -1 when no entry matches the key, and
     * also the value when values is non-null.
     */
    public static int remove(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashUtils.smearedHash(key);
        int tableIndex = hash & mask;
        int next = tableGet(tableIndex, table);
        if (next == 0) {
            return -1;
        } else {
            // The bits above mask are compared first, which skips most non-matching entries before
            // equal is called.
            int hashPrefix = hash & ~mask;
            int lastEntry = -1;

            int entry;
            do {
                entry = next - 1;
                int entryIndexx = entries[entry];
                int entryNext = entryIndexx & mask;
                if ((entryIndexx & ~mask) == hashPrefix && ObjectEquality.equal(key, keys[entry]) && (values == null || ObjectEquality.equal(value, values[entry]))) {
                    // Removing the chain head rewrites the bucket. Otherwise the predecessor's low
                    // bits are replaced with the successor link, and its hash prefix is kept.
                    if (lastEntry == -1) {
                        tableSet(tableIndex, table, entryNext);
                    } else {
                        int update = entries[lastEntry];
                        entries[lastEntry] = update & ~mask | entryNext & mask;
                    }
                    return entry;
                }

                lastEntry = entry;
                next = entryNext;
            } while(next != 0);

            return -1;
        }
    }
}
