/*
 * Read-only ListIterator over an ObservableList, with a cursor between 0 and the size read at
 * construction. next returns the element at the cursor and then advances. previous steps back
 * first and then returns, so nextIndex is the cursor and previousIndex is one less. add and set
 * always throw.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends IteratorAdapter implements ListIterator {
    public final ObservableList list;
    /**
     * Fixed when the iterator is made, so elements added or removed later do not change hasNext.
     */
    public final int size;
    public int index;

    public IndexedListIterator(ObservableList list, int fromIndex) {
        super(1);
        int size = list.size();
        // fromIndex equal to size is allowed and puts the cursor after the last element: with size
        // 3 and fromIndex 3, hasNext is false and hasPrevious is true.
        if (fromIndex < 0 || fromIndex > size) {
            String message = IndexMessages.badPositionIndex(fromIndex, size, "index");
            Logger6.throwIndexOutOfBounds(message);
            throw null;
        }
        this.size = size;
        this.index = fromIndex;
        this.list = list;
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.elementAt(this.index++);
        } else {
            MultiRoleHandler2.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.index);
        } else {
            MultiRoleHandler2.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
