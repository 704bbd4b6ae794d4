/*
 * Navigable set backed by a list kept in comparator order. Every lookup becomes a
 * Collections.binarySearch over that list, and range views wrap sublists of it. headIndex and
 * tailIndex turn a bound plus an inclusive flag into a list position; floor, lower, ceiling,
 * higher and the subset views are all built on those two methods. The mutators defined here throw
 * UnsupportedOperationException. descendingSet caches a reversed twin that points back at this
 * set.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class SortedListSet extends ImmutableValueCollection implements NavigableSet, Iterable {
    /**
     * Shared empty set with natural ordering, returned whenever an empty result would carry
     * NaturalOrderComparator.INSTANCE.
     */
    public static final SortedListSet EMPTY;
    public final transient Comparator comparator;
    public final transient TransformList elements;
    /**
     * Filled lazily by descendingSet. Once set, the two sets reference each other, so later calls
     * return the same object.
     */
    public transient SortedListSet reverseView;

    static {
        ElementIterator elementIterator = TransformList.EMPTY_ITERATOR;
        EMPTY = new SortedListSet(EmptyElementList.INSTANCE, NaturalOrderComparator.INSTANCE);
    }

    /**
     * The list must already be sorted by comparator, because every search assumes this; nothing
     * here checks it.
     */
    public SortedListSet(TransformList transformList, Comparator comparator) {
        this.comparator = comparator;
        this.elements = transformList;
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        return this.elements.copyIntoArray(i, objArr);
    }

    public void addFirst(Object obj) {
        throw new UnsupportedOperationException();
    }

    public void addLast(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getArrayStart() {
        return this.elements.getArrayStart();
    }

    @Override
    public Object ceiling(Object obj) {
        // tailIndex with inclusive true gives the first position whose element is not below obj.
        // For example, with [10,20,30], ceiling(25) searches to -3, and ~(-3) = 2 gives 30.
        // ceiling(35) yields 3, which equals size, so the result is null.
        int tailIndex = tailIndex(obj, true);
        TransformList transformList = this.elements;
        if (tailIndex == transformList.size()) {
            return null;
        }
        return transformList.get(tailIndex);
    }

    @Override
    public Comparator comparator() {
        return this.comparator;
    }

    @Override
    public boolean contains(Object obj) {
        // null is never contained. A ClassCastException from the comparator counts as absent
        // instead of propagating, and binarySearch is non-negative only when the comparator
        // reports a match.
        if (obj != null) {
            try {
                if (Collections.binarySearch(this.elements, obj, this.comparator) < 0) {
                    return false;
                }
                return true;
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        Comparator comparator = this.comparator;
        // The merge walk below needs both sequences ascending under the same comparator, so it
        // runs only when the collection is judged to share it and holds at least two elements.
        // Otherwise the superclass checks each element separately.
        if (!ComparatorChecks.hasSameComparator(comparator, collection) || collection.size() <= 1) {
            return super.containsAll(collection);
        }
        ElementIterator elementIterator = this.elements.listIterator(0);
        Iterator it = collection.iterator();
        // This set is empty but the collection has at least two elements here, so containment
        // fails.
        if (!elementIterator.hasNext()) {
            return false;
        }
        Object next = it.next();
        Object next2 = elementIterator.next();
        while (true) {
            try {
                // This is a merge walk: a smaller element advances this iterator, an equal one
                // advances the collection, and a larger one means the current collection element
                // is missing. For example, [1,3,5] against {3,5}: 1<3 advances, 3==3 moves to 5,
                // 3<5 advances, then 5==5 with the collection exhausted, giving true.
                int compare = comparator.compare(next2, next);
                if (compare < 0) {
                    if (!elementIterator.hasNext()) {
                        return false;
                    }
                    next2 = elementIterator.next();
                } else if (compare == 0) {
                    if (!it.hasNext()) {
                        return true;
                    }
                    next = it.next();
                } else {
                    return false;
                }
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
    }

    @Override
    public int getArrayEnd() {
        return this.elements.getArrayEnd();
    }

    @Override
    public Iterator descendingIterator() {
        return this.elements.reverse().listIterator(0);
    }

    @Override
    public NavigableSet descendingSet() {
        SortedListSet sortedSet = this.reverseView;
        if (sortedSet == null) {
            // The reversed view is built only once and then cached. It keeps the same elements in
            // reversed list order, paired with the reversed comparator.
            Comparator comparatorReverseOrder = Collections.reverseOrder(this.comparator);
            SortedListSet descending;
            // For an empty set, EMPTY is reused only when the reversed comparator is the
            // natural-order instance itself. Otherwise a new empty set carries the reversed
            // comparator so that ordering is kept.
            if (isEmpty()) {
                if (NaturalOrderComparator.INSTANCE != comparatorReverseOrder) {
                    ElementIterator elementIterator = TransformList.EMPTY_ITERATOR;
                    descending = new SortedListSet(EmptyElementList.INSTANCE, comparatorReverseOrder);
                } else {
                    descending = EMPTY;
                }
            } else {
                descending = new SortedListSet(this.elements.reverse(), comparatorReverseOrder);
            }
            // Linking both ways makes descendingSet().descendingSet() return this same object.
            this.reverseView = descending;
            descending.reverseView = this;
            return descending;
        }
        return sortedSet;
    }

    @Override
    public TransformList asImmutableList() {
        return this.elements;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        TransformList transformList = this.elements;
        if (transformList.size() != set.size()) {
            return false;
        }
        // Sizes already match at this point, so two empty sets are equal whatever their
        // comparators are.
        if (isEmpty()) {
            return true;
        }
        Comparator comparator = this.comparator;
        // Without a shared comparator, iteration orders may differ. Equal sizes plus full
        // containment decide equality instead.
        if (!ComparatorChecks.hasSameComparator(comparator, set)) {
            return containsAll(set);
        }
        Iterator it = set.iterator();
        try {
            ElementIterator elementIterator = transformList.listIterator(0);
            while (elementIterator.hasNext()) {
                Object next = elementIterator.next();
                Object next2 = it.next();
                // A null in the other set or a non-zero comparison is a mismatch. If the other
                // set's iterator runs short, the NoSuchElementException below also yields false.
                if (next2 == null || comparator.compare(next, next2) != 0) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException | NoSuchElementException e) {
            return false;
        }
    }

    @Override
    public Object first() {
        // An empty set delegates to MultiRoleHandler2.throwNoSuchElement; the following return
        // null is reached only if that call returns.
        if (!isEmpty()) {
            return this.elements.get(0);
        }
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    @Override
    public Object floor(Object obj) {
        // headIndex inclusive counts the elements at or below obj, and subtracting one gives the
        // last such index. For example, with [10,20,30], floor(20) finds 1, adds one to get 2,
        // then subtracts one to get index 1, which is 20. floor(5) gives 0 - 1 = -1, so the result
        // is null.
        int iHeadIndex = headIndex(obj, true) - 1;
        if (iHeadIndex == -1) {
            return null;
        }
        return this.elements.get(iHeadIndex);
    }

    @Override
    public IteratorAdapter typedIterator() {
        return this.elements.listIterator(0);
    }

    public Object getFirst() {
        return first();
    }

    public Object getLast() {
        return last();
    }

    @Override
    public boolean isPartialView() {
        return this.elements.isPartialView();
    }

    @Override
    public SortedSet headSet(Object obj) {
        obj.getClass();
        // The single-argument form uses an exclusive upper bound.
        return subSetByIndex(0, headIndex(obj, false));
    }

    @Override
    public NavigableSet headSet(Object obj, boolean z) {
        obj.getClass();
        return subSetByIndex(0, headIndex(obj, z));
    }

    @Override
    public Object higher(Object obj) {
        int tailIndex = tailIndex(obj, false);
        TransformList transformList = this.elements;
        if (tailIndex == transformList.size()) {
            return null;
        }
        return transformList.get(tailIndex);
    }

    @Override
    public Object[] toArrayInternal() {
        return this.elements.toArrayInternal();
    }

    @Override
    public Iterator iterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public Object last() {
        if (!isEmpty()) {
            TransformList transformList = this.elements;
            return transformList.get(transformList.size() - 1);
        }
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    @Override
    public Object lower(Object obj) {
        // The exclusive variant of floor: with [10,20,30], lower(20) gives headIndex 1, so index
        // 0, which is 10.
        int iHeadIndex = headIndex(obj, false) - 1;
        if (iHeadIndex == -1) {
            return null;
        }
        return this.elements.get(iHeadIndex);
    }

    /**
     * The full range returns this set itself. A range where i >= i2 returns an empty set that
     * keeps this comparator. Any other range wraps the sublist from i inclusive to i2 exclusive.
     */
    public SortedListSet subSetByIndex(int i, int i2) {
        TransformList transformList = this.elements;
        if (i == 0 && i2 == transformList.size()) {
            return this;
        }
        Comparator comparator = this.comparator;
        if (i < i2) {
            return new SortedListSet(transformList.subList(i, i2), comparator);
        }
        if (NaturalOrderComparator.INSTANCE != comparator) {
            ElementIterator elementIterator = TransformList.EMPTY_ITERATOR;
            return new SortedListSet(EmptyElementList.INSTANCE, comparator);
        }
        return EMPTY;
    }

    @Override
    public SortedListSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        obj.getClass();
        obj2.getClass();
        // The lower bound is cut first, then the upper index is found inside that tail, so it is
        // relative to the tail. For example, with [10,20,30,40], subSet(15,true,30,false):
        // tailIndex gives 1, so the tail is [20,30,40]; its headIndex(30,false) is 1, so the
        // result is [20].
        Checks.checkArgument(this.comparator.compare(obj, obj2) <= 0);
        SortedListSet tail = subSetByIndex(tailIndex(obj, z), this.elements.size());
        return tail.subSetByIndex(0, tail.headIndex(obj2, z2));
    }

    /**
     * Returns how many elements lie before the cut. A found element counts itself only when
     * inclusive, and a missing one yields the insertion point ~result. With [10,20,30]: (20,true)
     * gives 2, (20,false) gives 1, and (25, either flag) gives 2.
     */
    public final int headIndex(Object obj, boolean z) {
        obj.getClass();
        int iBinarySearch = Collections.binarySearch(this.elements, obj, this.comparator);
        if (iBinarySearch >= 0) {
            return z ? iBinarySearch + 1 : iBinarySearch;
        }
        return ~iBinarySearch;
    }

    @Override
    public Object pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object pollLast() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the first index of the tail. A found element stays in the tail when inclusive and is
     * skipped when not; a missing one gives the insertion point. With [10,20,30], (20,false) gives
     * 2.
     */
    public final int tailIndex(Object obj, boolean z) {
        obj.getClass();
        int iBinarySearch = Collections.binarySearch(this.elements, obj, this.comparator);
        if (iBinarySearch >= 0) {
            if (!z) {
                return iBinarySearch + 1;
            }
            return iBinarySearch;
        }
        return ~iBinarySearch;
    }

    public Object removeFirst() {
        throw new UnsupportedOperationException();
    }

    public Object removeLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        // Follows the SortedSet convention: the lower bound is inclusive and the upper bound is
        // exclusive.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public SortedSet tailSet(Object obj) {
        obj.getClass();
        // The single-argument form uses an inclusive lower bound.
        return subSetByIndex(tailIndex(obj, true), this.elements.size());
    }

    @Override
    public NavigableSet tailSet(Object obj, boolean z) {
        obj.getClass();
        return subSetByIndex(tailIndex(obj, z), this.elements.size());
    }
}
