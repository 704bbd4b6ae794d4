/*
 * A read-only list iterator over indices 0 up to size, where subclasses supply elements through
 * get(int). position is the index of the next element, so next reads and then advances, while
 * previous steps back and then reads. add and set always throw.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIteratorBase extends xq3 implements ListIterator {
    public final int size;
    public int position;

    public IndexedListIteratorBase(int size, int startIndex) {
        super(14);
        // The start index and size go to Preconditions2.j before either is stored.
        Preconditions2.j(startIndex, size);
        this.size = size;
        this.position = startIndex;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object obj = get(this.position);
            this.position++;
            return obj;
        }
        // At the end, throwNoSuchElement is called and position is left unchanged.
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // For example, at position 3 previous moves to 2 and returns get(2). A next after that
            // returns get(2) again.
            int i = this.position - 1;
            this.position = i;
            return get(i);
        }
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start, the ListIterator value for no previous element.
        return this.position - 1;
    }

    public abstract Object get(int i);

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
