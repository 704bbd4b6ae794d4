/*
 * Presents the elements common to two sets as a read-only, live Set. Nothing is copied, so every
 * query consults both backing sets and sees their later changes. Iteration goes through a
 * FilteringIterator over both sets, and size counts by scanning the first set against the second.
 * estimateSize gives a cheap upper bound that equals uses to reject early. Every mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSetView extends AbstractSet {
    public final Set first;
    public final Set second;

    public IntersectionSetView(Set set, Set set2) {
        super();
        this.first = set;
        this.second = set2;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.first.contains(obj) && this.second.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.first.containsAll(collection) && this.second.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        boolean isView = set instanceof IntersectionSetView;
        // For a nested view otherSize is only an upper bound; for a plain set it is the exact
        // size.
        int otherSize = isView ? ((IntersectionSetView) set).estimateSize() : set.size();
        if (otherSize < 0) {
            return false;
        }
        // Another view gives no exact lower bound for its size
        int minSize = isView ? 0 : set.size();
        // Early reject: a view bounded by min(2, 5) = 2 can never equal a plain set of size 3.
        if (estimateSize() < minSize) {
            return false;
        }
        FilteringIterator filteringIterator = new FilteringIterator(this, this.first, this.second);
        int i = 0;
        while (filteringIterator.hasNext()) {
            Object next = filteringIterator.next();
            try {
                if (!set.contains(next)) {
                    return false;
                }
            } catch (ClassCastException | NullPointerException unused) {
                // A set whose contains rejects the element's type or a null counts as not equal
                // instead of throwing.
                return false;
            }
            i++;
        }
        // i is the exact number of common elements, and the other set contains each of them, so
        // equal counts mean equal sets.
        if (i == otherSize) {
            return true;
        }
        if (i < minSize) {
            return false;
        }
        // Reached only when the other set is a view whose estimate was not exact. Its elements are
        // counted, and the method fails as soon as there are more than i.
        Iterator it = set.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            it.next();
            i2++;
            if (i2 > i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Upper bound on size that recurses into nested views. For example, a first set of size 5 and
     * a second view over sets of 3 and 7 give min(5, min(3, 7)) = 3.
     */
    public final int estimateSize() {
        Set set = this.first;
        int iEstimateSize = set instanceof IntersectionSetView ? ((IntersectionSetView) set).estimateSize() : set.size();
        Set set2 = this.second;
        return Math.min(iEstimateSize, set2 instanceof IntersectionSetView ? ((IntersectionSetView) set2).estimateSize() : set2.size());
    }

    @Override
    public final boolean isEmpty() {
        // Empty exactly when the two sets share no element, so no full count is needed.
        return Collections.disjoint(this.second, this.first);
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this, this.first, this.second);
    }

    @Override
    public final int size() {
        // Exact count, linear in the first set's size, with one contains call on the second set
        // per element.
        Iterator it = this.first.iterator();
        Set set = this.second;
        int i = 0;
        while (it.hasNext()) {
            if (set.contains(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
}
