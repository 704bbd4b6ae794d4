/*
 * Base for read-only array-backed collections: every mutator throws UnsupportedOperationException,
 * while subclasses supply contains, copyTo, the list view and the iterator. toArray relies on
 * copyTo to fill the caller's array, or copies a range straight from the subclass's backing array
 * when one is exposed.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableArrayCollection extends AbstractCollection implements Serializable {
    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object object);

    /**
     * Copies the elements into dst starting at index; toArray calls it with index 0 only after
     * making dst large enough.
     */
    public abstract int copyTo(int index, Object[] dst);

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * A subclass that returns a non-null array here must also override getStartIndex and
     * getEndIndex, because toArray calls them and the defaults throw.
     */
    public Object[] getBackingArray() {
        return null;
    }

    public abstract boolean isPartialView();

    public abstract TransformList itemIterator();

    public abstract IteratorAdapter asList();

    @Override
    public final boolean remove(Object object) {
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

    @Override
    public final Spliterator spliterator() {
        // IMMUTABLE | NONNULL | ORDERED
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(ImmutableArrayCollection.EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // Null check: a null array throws NullPointerException before any work is done.
        array.getClass();
        int size = this.size();
        int length = array.length;
        // When the given array is too small, a backing array is copied by range into a new array
        // of the caller's runtime type; without one, a new array of that type with exactly size
        // slots is made. For example, with size 3 and a String[1], copyOf first shrinks it to
        // String[0], then grows it to String[3].
        if(length < size) {
            Object[] backing = this.getBackingArray();
            if(backing != null) {
                return Arrays.copyOfRange(backing, this.getStartIndex(), this.getEndIndex(), array.getClass());
            }

            if(length != 0) {
                array = Arrays.copyOf(array, 0);
            }

            array = Arrays.copyOf(array, size);
        }
        else if(length > size) {
            // As Collection.toArray requires, the slot right after the last element is set to null
            // when the given array is larger.
            array[size] = null;
        }

        this.copyTo(0, array);
        return array;
    }

    public static final Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
    }
}
