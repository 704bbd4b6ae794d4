/*
 * Holds an array of Callback2 entries and derives new lists from it: entries filters by runtime
 * type and predicate into an ImmutableSortedList, while concat and append return a new EntryList
 * over a longer copy, or this unchanged. Equality, hashing and toString all work on the array's
 * contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class EntryList {
    public final Callback2[] entries;

    public EntryList(Callback2... callback2Arr) {
        this.entries = callback2Arr;
    }

    public EntryList(List list) {
        Callback2[] array = (Callback2[]) list.toArray(new Callback2[0]);
        this.entries = array;
    }

    public final EmptyImmutable entries(Class cls, Predicate2 predicate) {
        ImmutableCollectionBuilder builder = ImmutableSortedList.sharedBuilder;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        Callback2[] items = this.entries;
        int count = 0;
        for (Callback2 item : items) {
            Callback2 match;
            // Entries not assignable to cls are dropped without calling the predicate.
            if (cls.isAssignableFrom(item.getClass())) {
                match = (Callback2) cls.cast(item);
                if (!predicate.test(match)) {
                    match = null;
                }
            } else {
                match = null;
            }
            if (match != null) {
                int length = objArr.length;
                int next = count + 1;
                // The array is copied only when CapacityMath reports a size above the current
                // length.
                int capacity = CapacityMath.newCapacity(length, next);
                if (capacity > length) {
                    objArr = Arrays.copyOf(objArr, capacity);
                }
                objArr[count] = match;
                count = next;
            }
        }
        // Only the first count slots hold matches; slots past count stay null.
        return ImmutableSortedList.fromArray(count, objArr);
    }

    public final EntryList concat(EntryList other) {
        return other == null ? this : append(other.entries);
    }

    public final EntryList append(Callback2... callback2Arr) {
        int length = callback2Arr.length;
        // An empty argument returns this rather than a copy, just as concat does for a null list.
        if (length == 0) {
            return this;
        }
        String marker = CommonStrings.DEFAULT;
        Callback2[] callback2Arr2 = this.entries;
        int currentLength = callback2Arr2.length;
        // Arrays.copyOf keeps the runtime type Callback2[], so the cast below succeeds; the new
        // elements fill the indices from currentLength on.
        Object[] copyOf = Arrays.copyOf(callback2Arr2, currentLength + length);
        System.arraycopy(callback2Arr, 0, copyOf, currentLength, length);
        return new EntryList((Callback2[]) copyOf);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EntryList.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.entries, ((EntryList) obj).entries);
    }

    public final int hashCode() {
        int hashCode = Arrays.hashCode(this.entries);
        return Long.hashCode(-9223372036854775807L) + (hashCode * 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.entries);
        int length = String.valueOf(arrays).length();
        // The extra 8 matches the length of the "entries=" prefix.
        return HashUtils.concat(new StringBuilder(length + 8), "entries=", arrays, "");
    }
}
