/*
 * Provides a live values view of a BuilderMap. Reads and removals go straight to the map, so
 * changes show in both directions. Adding is refused, because a value alone has no key. The
 * removal paths call checkIsMutable on the map before changing it.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, MapBase {
    public final BuilderMap map;

    public MapValuesView(BuilderMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass makes a null collection throw NullPointerException before the
        // unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BuilderMap map = this.map;
        map.getClass();
        return new BuilderMapIterator(map, 2);
    }

    @Override
    public final boolean remove(Object element) {
        BuilderMap map = this.map;
        map.checkIsMutable();
        // Only the entry at the single index findValue returns is removed, even if other keys hold
        // equal values; a negative index means no match.
        int index = map.findValue(element);
        if (index >= 0) {
            map.removeEntryAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        // AbstractCollection's removeAll works through iterator() and the iterator's remove, so
        // matching entries leave the map one at a time.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // The size is the map's entry count, since each entry contributes one value.
        return this.map.entryCount;
    }
}
