/*
 * A Set view over a backing set that exposes only the elements the predicate accepts. Adds are
 * checked against the predicate before they reach the backing set. Reads such as size, isEmpty and
 * contains scan or query the backing set on each call. Removals touch only accepted elements, so
 * elements the predicate hides are never changed through this view.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    /**
     * Holds every element, including hidden ones; this view only filters it and writes straight
     * through to it.
     */
    public final Set set;
    public final Predicate2 predicate;

    @Override
    public final Object[] toArray(Object[] target) {
        return CollectionUtils.removeNullsWithMap((IteratorAdapter) iterator()).toArray(target);
    }

    public FilteredSet(Set filtered, Predicate2 predicate)
    {
        this.set = filtered;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object element)
    {
        // An element the predicate rejects fails the argument check, so the backing set is never
        // touched for it.
        Preconditions2.checkArgument(predicate.apply(element));
        return set.add(element);
    }

    @Override
    public final boolean addAll(Collection elements)
    {
        // Every element is checked before any is added, so one rejected element stops the whole
        // batch and nothing is inserted.
        for (Object element : elements) Preconditions2.checkArgument(predicate.apply(element));
        return set.addAll(elements);
    }

    @Override
    public final void clear()
    {
        // Clearing the view removes only the elements the predicate accepts and leaves the hidden
        // ones in the backing set.
        Collection mp = set;
        Predicate2 predicate = this.predicate;
        // A random-access list is compacted in place: kept elements shift down to senderIndex and
        // the tail is cut once. For example, with [a, B, c] where only B is accepted, a stays at
        // 0, B is skipped, c is copied to index 1, and [2, 3) is cleared, giving [a, c].
        if (mp instanceof RandomAccess && mp instanceof List) {
            List<Object> list = (List) mp;
            // getClass() is used only to throw a NullPointerException early if the predicate is
            // null.
            predicate.getClass();
            int senderIndex = 0;
            for (int index = 0; index < list.size(); index++) {
                Object obj = list.get(index);
                if (!predicate.apply(obj)) {
                    if (index > senderIndex) {
                        try {
                            list.set(senderIndex, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException e2) {
                            // If the list refuses set(), the work is handed to
                            // IterableUtils.removeIfInRange with the current senderIndex and
                            // index, and the method returns without truncating here.
                            IterableUtils.removeIfInRange(list, predicate, senderIndex, index);
                            return;
                        }
                    }
                    senderIndex++;
                }
            }
            list.subList(senderIndex, list.size()).clear();
            return;
        }
        // Any other collection uses its iterator's remove, so it must support Iterator.remove.
        Iterator<Object> iterator = mp.iterator();
        predicate.getClass();
        while (iterator.hasNext()) {
            if(predicate.apply(iterator.next())) {
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object element)
    {
        boolean res = false;
        Collection mp = set;
        mp.getClass();
        try {
            // A backing set that rejects the element's type or a null counts it as absent rather
            // than throwing.
            res = mp.contains(element);
        } catch (ClassCastException | NullPointerException e) {
        }
        // An element counts as present only if it is both in the backing set and accepted by the
        // predicate.
        return res ? predicate.apply(element) : false;
    }

    @Override
    public final boolean containsAll(Collection elements)
    {
        // An empty argument returns true. Otherwise each element goes through the filtered
        // contains.
        for (Object element : elements)
            if (!contains(element)) return false;
        return true;
    }

    @Override
    public final boolean equals(Object other)
    {
        return SetHelpers.equalsImpl(this, other);
    }

    @Override
    public final int hashCode()
    {
        return SetHelpers.hashCodeImpl(this);
    }

    @Override
    public final boolean isEmpty()
    {
        // Stops at the first element the predicate accepts and returns false. True comes only
        // after the whole backing set has been scanned with no match.
        Iterator<Object> iterator = set.iterator();
        Predicate2 predicate = this.predicate;
        Preconditions2.checkNotNull(predicate,"predicate");
        int i = 0;
        while (iterator.hasNext()) {
            if (!predicate.apply(iterator.next())) {
                i++;
            } else if (i != -1) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator()
    {
        Iterator it = set.iterator();
        it.getClass();
        Predicate2 predicate = this.predicate;
        predicate.getClass();
        // The backing iterator and predicate are null-checked, then wrapped in a
        // FilteringIterator.
        return new FilteringIterator(it, predicate);
    }

    @Override
    public final boolean remove(Object element)
    {
        // Equal elements hidden by the predicate are never removed, because contains returns false
        // for them first.
        return contains(element) && set.remove(element);
    }

    @Override
    public final boolean removeAll(Collection elements)
    {
        // Elements hidden by the predicate survive even when the argument contains them.
        Iterator obj = set.iterator();
        boolean res = false;
        while (obj.hasNext()) {
            Object obj2 = obj.next();
            if (predicate.apply(obj2) && elements.contains(obj2)) {
                obj.remove();
                res = true;
            }
        }
        return res;
    }

    @Override
    public final boolean retainAll(Collection elements)
    {
        // Only accepted elements missing from the argument are removed; hidden elements are always
        // kept.
        Iterator<Object> iterator = set.iterator();
        boolean res = false;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (predicate.apply(obj) && !elements.contains(obj)) {
                iterator.remove();
                res = true;
            }
        }
        return res;
    }

    @Override
    public final int size()
    {
        // Counts by scanning the whole backing set on every call, so the cost grows with the
        // backing size, not the visible size.
        Iterator<Object> iterator = set.iterator();
        int size = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (predicate.apply(obj)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public final Object[] toArray()
    {
        return CollectionUtils.removeNullsWithMap((IteratorAdapter) iterator()).toArray();
    }
}
