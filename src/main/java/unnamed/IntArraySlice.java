/*
 * A fixed-size List of Integer that views the range from fromIndex up to, but not including,
 * toIndex of an int array without copying it. get and set read and write the array directly, so
 * changes are shared with the array's other holders, and subList returns a new slice over the same
 * array. Search, equals and hashCode scan the raw ints. Indices they return are relative to
 * fromIndex. isEmpty always answers false and toString reads the first element unconditionally, so
 * every slice must hold at least one element; subList returns the shared empty list for empty
 * ranges to keep that rule.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArraySlice extends AbstractList implements RandomAccess, Serializable {

    public final int[] values;
    public final int fromIndex;
    /**
     * Exclusive end; size is toIndex minus fromIndex.
     */
    public final int toIndex;

    public IntArraySlice(int fromIndex, int toIndex, int[] values) {
        this.values = values;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final boolean contains(Object object) {
        // Null and any non-Integer object are never contained.
        if (!(object instanceof Integer)) {
            return false;
        }
        int value = ((Integer) object).intValue();
        int index = -1;
        for (int i = this.fromIndex; i < this.toIndex; i = i + 1) {
            if (this.values[i] == value) {
                index = i;
                break;
            }
        }
        return index != -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two slices are compared length first, then element by element at their own offsets; a
        // slice over positions 2 to 4 of {9,9,5,6} equals one over positions 0 to 2 of {5,6}.
        if (object instanceof IntArraySlice) {
            IntArraySlice other = (IntArraySlice) object;
            int otherLength = other.toIndex - other.fromIndex;
            int thisLength = this.toIndex - this.fromIndex;
            if (otherLength != thisLength) {
                return false;
            }
            for (int i = 0; i < thisLength; i++) {
                if (this.values[this.fromIndex + i] != other.values[other.fromIndex + i]) {
                    return false;
                }
            }
            return true;
        } else {
            // Other lists fall back to AbstractList's element-by-element comparison of boxed
            // values.
            return super.equals(object);
        }
    }

    @Override
    public final Object get(int index) {
        int size = this.toIndex - this.fromIndex;
        // index is relative to the slice and must lie in 0 to size minus 1, or
        // IndexOutOfBoundsException is thrown.
        Preconditions.checkElementIndex(index, size);
        return Integer.valueOf(this.values[this.fromIndex + index]);
    }

    @Override
    public final int hashCode() {
        // Follows the List hashCode formula, so a slice hashes like any equal list: {1,2} gives
        // (1*31+1)*31+2 = 994.
        int result = 1;
        int i = this.fromIndex;
        int end = this.toIndex;
        while (i < end) {
            result = result * 31 + Integer.hashCode(this.values[i]);
            i = i + 1;
        }
        return result;
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) object).intValue();
        int index = -1;
        for (int i = this.fromIndex; i < this.toIndex; i = i + 1) {
            if (this.values[i] == value) {
                index = i;
                break;
            }
        }
        // Turns the absolute array position into a slice index: with fromIndex 3, a match at array
        // position 5 returns 2.
        if (index >= 0) {
            return index - this.fromIndex;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) object).intValue();
        int index = -1;
        // Scans from the end so the last match is found first.
        for (int i = this.toIndex - 1; i >= this.fromIndex; i = i - 1) {
            if (this.values[i] == value) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return index - this.fromIndex;
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object object) {
        // A non-Integer argument throws ClassCastException here; null throws NullPointerException
        // when it is unboxed into the array.
        Integer replacement = (Integer) object;
        int size = this.toIndex - this.fromIndex;
        Preconditions.checkElementIndex(index, size);
        int position = this.fromIndex + index;
        int previousValue = this.values[position];
        this.values[position] = replacement;
        return previousValue;
    }

    @Override
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public final Spliterator spliterator() {
        // Returns a primitive int spliterator over just the slice's range of the shared array.
        return Spliterators.spliterator(this.values, this.fromIndex, this.toIndex, 0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        int size = this.toIndex - this.fromIndex;
        // Requires 0 ≤ fromIndex ≤ toIndex ≤ size; for a slice over positions 2 to 6, subList(1,3)
        // covers array positions 3 to 5.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
        if (fromIndex == toIndex) {
            return Collections.EMPTY_LIST;
        }
        return new IntArraySlice(fromIndex + this.fromIndex, this.fromIndex + toIndex, this.values);
    }

    @Override
    public final String toString() {
        // Reserves about five characters per element to limit buffer growth.
        StringBuilder sb = new StringBuilder((this.toIndex - this.fromIndex) * 5);
        sb.append('[');
        sb.append(this.values[this.fromIndex]);
        int i = this.fromIndex;
        while (true) {
            i = i + 1;
            if (i >= this.toIndex) {
                sb.append(']');
                return sb.toString();
            }
            sb.append(", ");
            sb.append(this.values[i]);
        }
    }
}
