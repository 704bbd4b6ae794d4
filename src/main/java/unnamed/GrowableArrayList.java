/*
 * Array-backed list whose elements sit in elements[0, size), with spare capacity after them. Each
 * of set, both add methods and remove first calls the superclass's ensureMutable and then
 * increments modCount. Growth asks TypeRegistry2.newCapacity for a size based on the current
 * length, and mutableCopyWithCapacity returns a mutable copy with a chosen capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList extends MutabilityCheckedList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shares the zero-length array and passes false to the superclass.
     */
    public static final GrowableArrayList EMPTY_LIST = new GrowableArrayList(EMPTY_ARRAY, 0, false);

    public Object[] elements;
    public int size;

    /**
     * Uses the given array as is. i must not exceed objArr.length, because appends write at index
     * size.
     */
    public GrowableArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    public final void checkIndex(int i) {
        // Valid indices run from 0 to size-1, so with size 3, index 3 fails here.
        if (i < 0 || i >= this.size) {
            Logger6.throwIndexOutOfBounds(DialogUtils.formatPair(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // A capacity below size would drop elements, so the request is refused through
        // Preconditions.fail.
        if (i < this.size) {
            Preconditions.fail();
            return null;
        }
        // Capacity 0 can only be reached when size is 0, and it reuses the shared empty array.
        // Otherwise copyOf pads the array with nulls up to i.
        return new GrowableArrayList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, i), this.size, true);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final void add(int i, Object obj) {
        Object[] newElements;
        ensureMutable();
        // Insertion also allows i == size, which appends; with size 3, positions 0 to 3 are
        // accepted.
        if (i < 0 || i > this.size) {
            Logger6.throwIndexOutOfBounds(DialogUtils.formatPair(i, this.size, "Index:", ", Size:"));
            return;
        }
        Object[] objArr = this.elements;
        int length = objArr.length;
        int i2 = this.size;
        // When there is room, the tail [i, size) moves right by one in place. arraycopy copes with
        // the overlapping ranges.
        if (i2 < length) {
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            // When the array is full, a larger array is created and the head and tail are copied
            // around the gap at i, so each element moves only once.
            newElements = new Object[TypeRegistry2.newCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(this.elements, 0, newElements, 0, i);
            System.arraycopy(this.elements, i, newElements, i + 1, this.size - i);
            this.elements = newElements;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; any other position moves the tail left by one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        int length = this.elements.length;
        // A full array grows through copyOf before the new element is written at index size.
        if (i == length) {
            this.elements = Arrays.copyOf(this.elements, TypeRegistry2.newCapacity(length, 3, 2, 1, 10));
        }
        Object[] objArr = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr[i2] = obj;
        this.modCount++;
        return true;
    }
}
