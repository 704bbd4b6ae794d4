/*
 * Read-only list over the first length slots of an array. It exposes the backing array and its [0,
 * length) bounds so callers can copy or read the elements directly; slots at or past length are
 * ignored.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedImmutableList2 extends ImmutableListBase {

    public static final ArrayBackedImmutableList2 EMPTY = new ArrayBackedImmutableList2(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * Stores the array without copying, so it must not change afterwards. length must not exceed
     * elements.length, or get and copyIntoArray read past the array.
     */
    public ArrayBackedImmutableList2(int length, Object[] elements) {
        super(5);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public int copyIntoArray(Object[] buffer) {
        int length = this.length;
        System.arraycopy(this.elements, 0, buffer, 0, length);
        return length;
    }

    @Override
    public Object get(int index) {
        // Checks against length, not the array size, then throws NullPointerException for a null
        // slot.
        IndexChecks.checkElementIndex(index, this.length);
        return Objects.requireNonNull(this.elements[index]);
    }

    @Override
    public int arrayEnd() {
        return this.length;
    }

    @Override
    public int arrayStart() {
        return 0;
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int size() {
        return this.length;
    }
}
