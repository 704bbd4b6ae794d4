/*
 * Immutable set factory and base class. Every factory gathers elements into an array and funnels
 * it into construct, which drops duplicates while inserting into a power-of-two open-addressing
 * table. construct returns the shared empty set, a SingletonSet or a RegularHashSet.
 * chooseTableSize fixes the table size for both construct and withExpectedSize. equals compares
 * hash codes before the generic comparison, and asList caches a list built from toArray.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

/**
 * An immutable set that stores its elements in an open-addressing hash table.
 */
public abstract class ImmutableHashSet extends ImmutableCollectionBase implements Set {
    public static final int UNUSED_FLAG = 0;
    /**
     * Filled on the first asList call; being transient it is not serialized, so after
     * deserialization it starts null and is rebuilt on demand.
     */
    public transient ImmutableListUtils cachedAsList;

    /**
     * The six fixed arguments and the varargs are copied into one fresh array, because construct
     * rewrites the array it gets and must not touch the caller's remaining array.
     */
    public static ImmutableHashSet of(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object... remaining) {
        int totalElements = 6 + remaining.length;
        Object[] allElements = new Object[totalElements];
        allElements[0] = first;
        allElements[1] = second;
        allElements[2] = third;
        allElements[3] = fourth;
        allElements[4] = fifth;
        allElements[5] = sixth;
        System.arraycopy(remaining, 0, allElements, 6, remaining.length);
        return construct(totalElements, allElements);
    }

    /**
     * An ImmutableHashSet that is neither a SortedSet nor a partial view is returned as is; any
     * other set is copied with toArray and deduplicated by construct.
     */
    public static ImmutableHashSet copyOf(Set elements) {
        if (elements instanceof ImmutableHashSet && !(elements instanceof SortedSet)) {
            ImmutableHashSet immutableSet = (ImmutableHashSet) elements;
            if (!immutableSet.isPartialView()) {
                return immutableSet;
            }
        }
        Object[] array = elements.toArray();
        return construct(array.length, array);
    }

    /**
     * Zero or one element skips hashing entirely; longer arrays are cloned first because construct
     * compacts and nulls out the array it is given.
     */
    public static ImmutableHashSet ofArray(Object[] elements) {
        switch (elements.length) {
            case 0:
                return RegularHashSet.EMPTY;
            case 1:
                return new SingletonSet(elements[0]);
            default:
                return construct(elements.length, (Object[]) elements.clone());
        }
    }

    /**
     * Rejects negative sizes, then presizes the builder's table with the same chooseTableSize rule
     * that construct uses.
     */
    public static ImmutableSetBuilder withExpectedSize(int expectedSize) {
        Checks.checkNonNegative(expectedSize, "expectedSize");
        ImmutableSetBuilder builder = new ImmutableSetBuilder(expectedSize);
        int tableSize = chooseTableSize(expectedSize);
        builder.table = new Object[tableSize];
        return builder;
    }

    // Smallest power of two whose 70% load still fits the set size.
    public static int chooseTableSize(int setSize) {
        // Sizes below 2 are raised to 2, so 0 and 1 both get a table of 4: highestOneBit(1)=1,
        // doubled to 2, 2*0.7=1.4 is below 2, doubled again to 4.
        int boundedSize = Math.max(setSize, 2);
        // 751619276 is 70% of 2^30 rounded down; at or above it the table is pinned at 2^30, and
        // sizes of 2^30 or more fail the check.
        if (boundedSize < 751619276) {
            // Starts at the highest power of two below the size and doubles at least once. For
            // size 10, highestOneBit(9)=8 doubles to 16, and 16*0.7=11.2 is not below 10, so 16 is
            // returned.
            int tableSize = Integer.highestOneBit(boundedSize - 1);
            do {
                tableSize <<= 1;
            } while ((double) tableSize * 0.7D < (double) boundedSize);
            return tableSize;
        } else {
            Preconditions2.check("collection too large", boundedSize < 1073741824);
            return 1073741824;
        }
    }

    /**
     * Takes ownership of elements, whose length must be at least elementCount: the first slots are
     * overwritten with the unique elements in first-seen order and the rest up to elementCount are
     * set to null.
     */
    public static ImmutableHashSet construct(int elementCount, Object... elements) {
        switch (elementCount) {
            case 0:
                return RegularHashSet.EMPTY;
            case 1:
                Object onlyElement = elements[0];
                Objects.requireNonNull(onlyElement);
                return new SingletonSet(onlyElement);
            default:
                ImmutableHashSet immutableSet;
                int tableSize = chooseTableSize(elementCount);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniqueElements = 0;
                for (int index = 0; index < elementCount; index++) {
                    Object element = elements[index];
                    // A null element is rejected along with its index before its hashCode is
                    // called.
                    ElementChecks.checkElementNotNull(index, element);
                    int elementHash = element.hashCode();
                    int slot = HashMixer.smear(elementHash);
                    while (true) {
                        // The smeared hash is masked into the table. A different element in the
                        // slot moves the probe one slot on, wrapping through the mask. An equal
                        // element ends the probe without adding anything, which is how duplicates
                        // are dropped. Load stays under 70%, so an empty slot is always reached.
                        slot &= mask;
                        Object existing = table[slot];
                        if (existing == null) {
                            elements[uniqueElements] = element;
                            uniqueElements++;
                            table[slot] = element;
                            // Only unique elements add to the sum, which gives the Set.hashCode
                            // value of the result.
                            hashCode += elementHash;
                            break;
                        } else {
                            if (existing.equals(element)) {
                                break;
                            }
                            slot++;
                        }
                    }
                }
                Arrays.fill(elements, uniqueElements, elementCount, null);
                // When duplicates collapse to a single element, a SingletonSet is returned instead
                // of a table.
                if (uniqueElements == 1) {
                    Object singleElement = elements[0];
                    Objects.requireNonNull(singleElement);
                    return new SingletonSet(singleElement);
                } else if (chooseTableSize(uniqueElements) < tableSize / 2) {
                    return construct(uniqueElements, elements);
                } else {
                    // The element array is trimmed only when fewer than three quarters of its
                    // slots are used; otherwise it is kept, with nulls after uniqueElements.
                    Object[] finalElements = uniqueElements < (elements.length >> 1) + (elements.length >> 2)
                            ? Arrays.copyOf(elements, uniqueElements)
                            : elements;
                    immutableSet = new RegularHashSet(hashCode, mask, uniqueElements, finalElements, table);
                    return immutableSet;
                }
        }
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Two RegularHashSets with different hash codes cannot be equal, so they are rejected
        // before the element-by-element comparison in SetHelpers.equalsImpl.
        if (o instanceof ImmutableHashSet && this instanceof RegularHashSet && (o instanceof RegularHashSet) && hashCode() != o.hashCode()) {
            return false;
        }
        return SetHelpers.equalsImpl(this, o);
    }

    @Override // ImmutableCollectionBase
    public ImmutableListUtils asList() {
        // The list is built on the first call and the same instance is returned afterwards.
        ImmutableListUtils result = this.cachedAsList;
        if (result == null) {
            result = createAsList();
            this.cachedAsList = result;
        }
        return result;
    }

    @Override // java.util.Set, java.util.Collection
    public int hashCode() {
        return SetHelpers.hashCodeImpl(this);
    }

    public ImmutableListUtils createAsList() {
        // Copies the elements into a new array through toArray and wraps it as an indexed list of
        // the same length.
        Object[] array = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        IndexedIterator emptyIterator = ImmutableListUtils.EMPTY_ITERATOR;
        return ImmutableListUtils.fromArray(array.length, array);
    }
}
