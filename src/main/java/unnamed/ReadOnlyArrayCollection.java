/*
 * Base for read-only collections backed by a slice of an array: every mutator throws
 * UnsupportedOperationException, and toArray copies the slice either straight from the backing
 * array or through the subclass's copyInto.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ReadOnlyArrayCollection extends AbstractCollection implements Serializable
{
    public static final Object[] EMPTY_ARRAY;
    
    /**
     * toArray treats a null return as having no single backing array and falls back to copyInto.
     */
    public abstract Object[] getBackingArray();
    
    public abstract int getEndOffset();
    
    public abstract int getOffset();
    
    public abstract boolean isFull();
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Fills target starting at index 0; toArray only calls it with an array of at least size()
     * slots.
     */
    public abstract int copyInto(final Object[] target);
    
    @Override
    public final boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Spliterator spliterator() {
        return Spliterators.spliterator(this, 1296);
    }
    
    @Override
    public final Object[] toArray() {
        return this.toArray(ReadOnlyArrayCollection.EMPTY_ARRAY);
    }
    
    @Override
    public final Object[] toArray(Object[] target) {
        // Throws NullPointerException for a null array before any other work.
        target.getClass();
        final int size = this.size();
        final int length = target.length;
        // The target is too small. With a backing array, the slice from getOffset to getEndOffset
        // is copied into a new array of the target's runtime type. Otherwise an empty array of
        // that type is grown to size and filled by copyInto.
        if (length < size) {
            final Object[] backingArray = this.getBackingArray();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, this.getOffset(), this.getEndOffset(), target.getClass());
            }
            Object[] copy;
            if (length == 0) {
                copy = target;
            }
            else {
                copy = Arrays.copyOf(target, 0);
            }
            target = Arrays.copyOf(copy, size);
        }
        else {
            // A larger target gets null in the slot right after the last element, as
            // Collection.toArray specifies; slots beyond that keep their old contents.
            if (length > size) {
                target[size] = null;
            }
        }
        this.copyInto(target);
        return target;
    }
    
    static {
        EMPTY_ARRAY = new Object[0];
    }
}
