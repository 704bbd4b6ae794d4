/*
 * Collects elements into an immutable hash set. While a probe table sized for the current count
 * exists, each add checks it for duplicates and adds to hashSum; once the count outgrows it,
 * elements are appended to the base builder's array unchecked. build returns an empty,
 * single-element or table-backed set, reusing the probe table when its length still fits the final
 * size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ImmutableSetBuilder extends ArrayCollectionBuilder {
    /**
     * Open-addressed table that the built set may share; null means duplicate checks are left to
     * ImmutableHashSet.construct at build time.
     */
    public Object[] table;
    public int hashSum;

    @Override
    public final ArrayCollectionBuilder add(final Object o) {
        this.addEntry(o);
        return this;
    }

    public final void addEntry(final Object o) {
        // getClass forces a NullPointerException for a null element before anything is stored.
        o.getClass();
        final Object[] table = this.table;
        // When the count outgrows the table, the table is dropped and this and later adds only
        // append.
        if (table == null || ImmutableHashSet.chooseTableSize(super.size) > table.length) {
            this.table = null;
            super.addElement(o);
        }
        else {
            final Object[] currentTable = this.table;
            // Masking by length minus one relies on the table length being a power of two.
            final int mask = currentTable.length - 1;
            final int hashCode = o.hashCode();
            int i = HashSmearing.smear(hashCode);
            while (true) {
                // Linear probing for a free slot or an equal element.
                for (int slot = i & mask; this.table[slot] != null; slot = (i & mask)) {
                    if (this.table[slot].equals(o)) {
                        return;
                    }
                    ++i;
                }
                final int slot = i & mask;
                this.table[slot] = o;
                // hashSum adds the hash of each new distinct element only, giving the set's hash
                // without a later pass.
                this.hashSum += hashCode;
                super.addElement(o);
                return;
            }
        }
    }

    public final void addAll(final Iterable iterable) {
        iterable.getClass();
        if (this.table != null) {
            final Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                this.addEntry(iterator.next());
            }
        }
        else {
            super.addElements(iterable);
        }
    }

    public final ImmutableHashSet build() {
        final int size = super.size;
        switch (size) {
            default: {
                ImmutableHashSet result;
                if (this.table != null && ImmutableHashSet.chooseTableSize(size) == this.table.length) {
                    final int currentSize = super.size;
                    final Object[] contents = super.contents;
                    final int length = contents.length;
                    Object[] copy;
                    // Trims the contents array when under three quarters full: with length 16, a
                    // size of 10 is below 12 and is copied to length 10.
                    if (currentSize < (length >> 1) + (length >> 2)) {
                        copy = Arrays.copyOf(contents, currentSize);
                    }
                    else {
                        copy = contents;
                    }
                    result = new HashTableSet(this.hashSum, this.table.length - 1, super.size, copy, this.table);
                }
                else {
                    result = ImmutableHashSet.construct(super.size, super.contents);
                    super.size = result.size();
                }
                // The result may share contents and table, so the builder is marked to copy before
                // further writes and drops its table.
                super.forceCopy = true;
                this.table = null;
                return result;
            }
            case 1: {
                final Object o = super.contents[0];
                o.getClass();
                return new SingleElementSet(o);
            }
            case 0: {
                return HashTableSet.EMPTY;
            }
        }
    }

    public ImmutableSetBuilder(final int n) {
        super(n);
    }
}
