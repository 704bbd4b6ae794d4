/*
 * Presents a forward ListIterator in reverse order: next and hasNext delegate to the wrapped
 * iterator's previous and hasPrevious, and previous and hasPrevious to its next and hasNext. The
 * nextCalled flag records whether an element has been returned since the last add or remove, and
 * it gates remove and set. Both kinds move the cursor the same way and differ only in how indices
 * are mapped back: kind 0 goes through a ReversedMutableList and other kinds through a
 * ReversedListView. The list must therefore have the matching type, or nextIndex fails its cast.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {
    public final ListIterator iterator;
    public final AbstractList list;
    /**
     * Set by next and previous and cleared by add and remove; set leaves it unchanged, so repeated
     * set calls are allowed.
     */
    public boolean nextCalled;
    public final int kind;

    public ReversedListIterator(AbstractList list, ListIterator iterator, int kind) {
        this.kind = kind;
        this.iterator = iterator;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        // The wrapped add leaves its cursor after the new element, and stepping back once keeps
        // the reversed next() unchanged while making the reversed previous() return the new
        // element. Example: forward [a, b] with the cursor between them; adding x gives [a, x, b]
        // with the cursor between a and x, so next() still returns a.
        switch (this.kind) {
            case 0:
                this.iterator.add(obj);
                iterator.previous();
                this.nextCalled = false;
                return;
            default:
                iterator.add(obj);
                iterator.previous();
                this.nextCalled = false;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return iterator.hasPrevious();
            default:
                return iterator.hasPrevious();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        Object obj = null;
        switch (this.kind) {
            case 0:
                if (iterator.hasPrevious()) {
                    this.nextCalled = true;
                    obj = iterator.previous();
                } else {
                    MultiRoleHandler2.throwNoSuchElement();
                }
                return obj;
            default:
                if (iterator.hasPrevious()) {
                    this.nextCalled = true;
                    obj = iterator.previous();
                } else {
                    MultiRoleHandler2.throwNoSuchElement();
                }
                return obj;
        }
    }

    @Override
    public final int nextIndex() {
        switch (this.kind) {
            case 0:
                return ((ReversedMutableList) this.list).reversePosition(iterator.nextIndex());
            default:
                // The reversed index is size minus the forward index. For forward [a, b, c] with
                // forward nextIndex 1, this gives 3 - 1 = 2, and a sits at index 2 of the reversed
                // [c, b, a].
                int nextIndex = iterator.nextIndex();
                int size = ((ReversedListView) this.list).forwardList.size();
                ListChecks.checkPositionIndex(nextIndex, size);
                return size - nextIndex;
        }
    }

    @Override
    public final Object previous() {
        Object obj = null;
        switch (this.kind) {
            case 0:
                if (iterator.hasNext()) {
                    this.nextCalled = true;
                    obj = iterator.next();
                } else {
                    MultiRoleHandler2.throwNoSuchElement();
                }
                return obj;
            default:
                if (iterator.hasNext()) {
                    this.nextCalled = true;
                    obj = iterator.next();
                } else {
                    MultiRoleHandler2.throwNoSuchElement();
                }
                return obj;
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                // At the reversed start the forward nextIndex equals size, so this yields -1, as
                // the ListIterator contract requires.
                return nextIndex() - 1;
            default:
                return nextIndex() - 1;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Clearing the flag afterwards makes a second remove fail unless next or previous
                // is called in between.
                Preconditions3.checkState("no calls to next() since the last call to remove()", this.nextCalled);
                this.iterator.remove();
                this.nextCalled = false;
                return;
            default:
                ListChecks.checkState("no calls to next() since the last call to remove()", this.nextCalled);
                this.iterator.remove();
                this.nextCalled = false;
                return;
        }
    }

    @Override
    public final void set(Object obj) {
        switch (this.kind) {
            case 0:
                if (this.nextCalled) {
                    this.iterator.set(obj);
                    return;
                } else {
                    Assertions.throwIllegalState();
                    return;
                }
            default:
                if (this.nextCalled) {
                    this.iterator.set(obj);
                    return;
                }
                Assertions.throwIllegalState();
                return;
        }
    }
}
