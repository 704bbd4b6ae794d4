/*
 * Immutable collection that keeps its elements in one array for ordered copying and iteration,
 * plus a separate hash table that only contains uses. The hash code comes from the caller and is
 * returned as is. Only the first size entries of elements are ever copied or listed. Iteration
 * goes through the list view, which asList builds from the same array.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableSmallList extends ImmutableValueCollection {
    public static final Object[] EMPTY_ARRAY;
    public static final ImmutableSmallList EMPTY;
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    static {
        EMPTY_ARRAY = new Object[0];
        // The shared empty instance has zero-length arrays, so contains returns false without
        // hashing.
        EMPTY = new ImmutableSmallList(0, 0, 0, ImmutableSmallList.EMPTY_ARRAY, ImmutableSmallList.EMPTY_ARRAY);
    }

    public ImmutableSmallList(final int hash, final int mask, final int size, final Object[] elements, final Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyInto(final int n, final Object[] array) {
        final Object[] elements = this.elements;
        final int size = this.size;
        // Example: copying 3 elements at offset 2 fills slots 2 to 4 and returns 5, the next free
        // slot.
        System.arraycopy(elements, 0, array, n, size);
        return n + size;
    }

    @Override
    public final int count() {
        return this.size;
    }

    @Override
    public final boolean contains(final Object o) {
        if (o != null) {
            final Object[] table = this.table;
            if (table.length != 0) {
                // Linear probing masks the smeared hash to a slot and tries the next slot until it
                // finds a match or a null slot. Only a null slot ends a miss, so the table must
                // keep at least one empty slot.
                int n = HashMixer.smear(o);
                while (true) {
                    n &= this.mask;
                    final Object o2 = table[n];
                    if (o2 == null) {
                        return false;
                    }
                    if (o2.equals(o)) {
                        return true;
                    }
                    n++;
                }
            }
        }
        return false;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final ObjectIterator readOnlyIterator() {
        return this.getList().listIterator(0);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Iterator iterator() {
        return this.getList().listIterator(0);
    }

    @Override
    public final TransformList asList() {
        final Object[] elements = this.elements;
        return TransformList.ofArray(this.size, elements);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
