/*
 * Presents a read-only list over every second slot of an array, beginning at offset, so element i
 * lives at elements[offset + 2*i].
 */
package unnamed;

import java.util.Objects;

public final class ImmutableList2 extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableList2(int offset, Object[] elements, int length) {
        super(3);
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not against the array size.
        IndexChecks.checkElementIndex(index, this.length);
        // E.g. offset 1 and index 2 read slot 5; a null slot throws instead of being returned.
        Object element = this.elements[index + index + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
