/*
 * List iterator over an ImmutableListUtils, starting at index i.
 */
package unnamed;

public final class IndexedListWrapper extends IndexedListIteratorBase {
    public final ImmutableListUtils list;

    public IndexedListWrapper(ImmutableListUtils immutableListUtils, int i) {
        // The size is fixed at construction, so the list must not change size during iteration.
        super(immutableListUtils.size(), i);
        this.list = immutableListUtils;
    }

    @Override
    public final Object get(int i) {
        return this.list.get(i);
    }
}
