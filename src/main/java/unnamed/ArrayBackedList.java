/*
 * A growable list stored in an Object array, with random access by index. Every mutator calls
 * ensureMutable from the base class first, then checks bounds, then updates elements and size and
 * increments modCount. When the array is full, add grows it to the length returned by
 * TypeRegistry2.growCapacity for the current length. withCapacity copies the list into a new one
 * with the requested capacity. EMPTY_LIST shares the zero-length EMPTY_ELEMENTS array and passes
 * false to the base constructor.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList extends MutableListBase implements RandomAccess {

    public static final Object[] EMPTY_ELEMENTS;
    public static final ArrayBackedList EMPTY_LIST;
    public Object[] elements;
    /**
     * Count of used leading slots in elements; get, set and remove accept only indexes below it.
     */
    public int size;

    static {
        Object[] objArr = new Object[0];
        EMPTY_ELEMENTS = objArr;
        EMPTY_LIST = new ArrayBackedList(objArr, 0, false);
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        int length = this.elements.length;
        // A zero-length backing array is full at once, so the first add on such a list always
        // reallocates.
        if (i == length) {
            this.elements =
                    Arrays.copyOf(this.elements, TypeRegistry2.growCapacity(length, 3, 2, 1, 10));
        }
        Object[] objArr = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr[i2] = obj;
        this.modCount++;
        return true;
    }

    /**
     * The given array becomes the backing store as is, and size is taken on trust, so the caller
     * must pass a size no larger than the array length.
     */
    public ArrayBackedList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // Unlike checkIndex, this range includes size, which appends at the end.
        if (i >= 0 && i <= this.size) {
            // After this step, i - 1 is the target slot. For example, inserting at 2 into a list
            // of size 5 gives i = 3, and slots 2 to 4 shift to 3 to 5.
            i++;
            int i2 = this.size;
            Object[] objArr = this.elements;
            if (i2 < objArr.length) {
                System.arraycopy(objArr, i - 1, objArr, i, i2 - (i - 1));
            } else {
                // When full, a larger array is filled in two copies, the prefix and then the
                // shifted suffix, leaving the target slot empty.
                Object[] objArr2 = new Object[TypeRegistry2.growCapacity(objArr.length, 3, 2, 1, 10)];
                System.arraycopy(this.elements, 0, objArr2, 0, i - 1);
                System.arraycopy(this.elements, i - 1, objArr2, i, this.size - (i - 1));
                this.elements = objArr2;
            }
            this.elements[i - 1] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        Logger6.outOfBounds(DialogUtils.indexMessage(i, this.size, "Index:", ", Size:"));
    }

    /**
     * Valid indexes run from 0 to size - 1; get, remove and set rely on this check.
     */
    public final void checkIndex(int i) {
        if (i >= 0 && i < this.size) {
            return;
        }
        Logger6.outOfBounds(DialogUtils.indexMessage(i, this.size, "Index:", ", Size:"));
    }

    @Override
    public final ProtoList2 withCapacity(int i) {
        // A capacity below the current size would drop elements, so it is rejected through
        // Preconditions.fail.
        if (i < this.size) {
            Preconditions.fail();
            return null;
        }
        // Capacity 0 is reached only when size is 0, and it reuses the shared empty array.
        // Otherwise the elements are copied into an array of exactly length i, and the new list
        // passes true to the base.
        return new ArrayBackedList(i == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, i), this.size, true);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift. With size 4, removing index 1 moves the two
        // elements at 2 and 3 down by one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        // Replacing an element also counts as a structural change for modCount.
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
