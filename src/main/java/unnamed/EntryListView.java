/*
 * Presents a backing table's flat key-value array as a read-only, random-access list of immutable
 * map entries, sized by the table's size field.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends ImmutableListView {
    public final EntryArrayMap backingTable;

    public EntryListView(EntryArrayMap backingTable) {
        this.backingTable = backingTable;
    }

    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final Object get(int i) {
        EntryArrayMap table = this.backingTable;
        IndexChecks.checkElementIndex(i, table.size);
        Object[] objArr = table.entries;
        // Pair i sits at slots 2i and 2i+1, so index 3 reads slots 6 and 7; a null in either slot
        // throws NullPointerException.
        int i2 = i + i;
        Object obj = objArr[i2];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final int size() {
        return this.backingTable.size;
    }
}
