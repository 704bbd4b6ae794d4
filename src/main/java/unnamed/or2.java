/*
 * A read-only indexed view over an Object array that exposes length elements, taken from every
 * second slot starting at offset. The array must hold at least offset + 2 * (length - 1) + 1
 * slots.
 */
package unnamed;

import java.util.Objects;

public final class or2 extends km1 {
    public final transient Object[] array;
    public final transient int length;
    public final transient int offset;

    public or2(int offset, int length, Object[] array) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    // Reads every second slot of the backing array, starting at the offset.
    @Override
    public final Object get(int index) {
        // The index is checked against the view's length, not the array's size.
        Preconditions3.checkIndex(index, this.length);
        // Example: with offset 1, index 2 reads slot 5.
        Object obj = this.array[(index * 2) + this.offset];
        // A null in the read slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean h() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
