/*
 * Reversed view over another ImmutableList3 that copies no elements. Index i maps to size - 1 - i
 * in the original list, indexOf and lastIndexOf trade places, and reverse returns the original
 * list.
 */
package unnamed;

public final class ReverseList extends ImmutableList3 {
    private final transient ImmutableList3 original;

    public ReverseList(final ImmutableList3 original) {
        super(2);
        this.original = original;
    }

    @Override
    public boolean contains(final Object o) {
        return original.contains(o);
    }

    @Override
    public Object get(final int i) {
        Preconditions4.checkElementIndex(i, size());
        return original.get(size() - 1 - i);
    }

    @Override
    public int indexOf(final Object o) {
        final int lastIndexOf = original.lastIndexOf(o);
        // Example: for original [a, b, a] of size 3, lastIndexOf(a) is 2, so the first a in the
        // reversed view is at 3 - 1 - 2 = 0.
        return (lastIndexOf >= 0) ? (size() - 1 - lastIndexOf) : (-1);
    }

    @Override
    public int lastIndexOf(final Object o) {
        final int index = original.indexOf(o);
        return (index >= 0) ? (size() - 1 - index) : (-1);
    }

    @Override
    public ImmutableList3 reverse() {
        return original;
    }

    @Override
    public ImmutableList3 subList(final int n, final int n2) {
        Preconditions4.checkRange(n, n2, size());
        // View range [n, n2) is original range [size - n2, size - n), reversed; for example, with
        // size 5, subList(1, 3) takes original [2, 4), giving elements 3 then 2.
        return original.subList(size() - n2, size() - n).reverse();
    }

    @Override
    public int size() {
        return original.size();
    }
}
