/*
 * Exposes the entries of an ArrayBackedMap as an immutable indexed list, building each entry on
 * demand from the map's flat array of keys and values.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ImmutableSortedList {
   public final ArrayBackedMap source;

    public MapEntryList(ArrayBackedMap map) {
        this.source = map;
    }

    @Override
   public final boolean isImmutable() {
       return true;
   }

   @Override
   public final Object get(int i) {
      Preconditions2.checkElementIndex(i, this.source.entryCount);
        // Keys and values alternate in one array, so entry i has its key at slot 2i and its value
        // at 2i+1; entry 2 reads slots 4 and 5.
        Object key = this.source.alternatingKeysAndValues[i + i];
        Objects.requireNonNull(key);
        Object value = this.source.alternatingKeysAndValues[i + i + 1];
        // A null key or value throws here instead of producing a half-empty entry.
        Objects.requireNonNull(value);
       return new AbstractMap.SimpleImmutableEntry<>(key, value);
   }

   @Override
   public final int size() {
      return this.source.entryCount;
   }
}
