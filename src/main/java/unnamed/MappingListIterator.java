/*
 * Read-only list iterator that walks a delegate iterator. Each element returned by next or
 * previous goes through a Mapper taken from the source list, while indices and remove go straight
 * to the delegate.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

public final class MappingListIterator implements ListIterator, Iterator {
    /**
     * Selects the source's type in mapElement: 0 means a MappedList, and any other value means a
     * MappedSequentialList.
     */
    public final int kind;
    public final AbstractList source;
    public final ListIterator delegate;

    public MappingListIterator(AbstractList abstractList, ListIterator listIterator, int n) {
        this.kind = n;
        this.source = abstractList;
        // Calling getClass throws NullPointerException at once if the delegate is null.
        listIterator.getClass();
        this.delegate = listIterator;
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object previous() {
        Object v = this.delegate.previous();
        return this.mapElement(v);
    }


    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    /**
     * add and set always throw, so the view cannot insert or replace elements; only remove reaches
     * the delegate.
     */
    @Override
    public final void add(Object t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Object v = this.delegate.next();
        return this.mapElement(v);
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    /**
     * Both branches apply the Mapper stored in the source's second field; only the cast depends on
     * kind.
     */
    public final Object mapElement(Object value) {
        switch (this.kind) {
            case 0: {
                MappedList mappedList = (MappedList) this.source;
                Mapper mapper = (Mapper) mappedList.second;
                return mapper.apply(value);
            }
            default: 
        }
        MappedSequentialList sequentialList = (MappedSequentialList) this.source;
        Mapper mapper = (Mapper) sequentialList.second;
        return mapper.apply(value);
    }
}
