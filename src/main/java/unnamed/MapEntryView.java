/*
 * Map entry bound to one key of an ImmutableMapImpl that caches the key's slot so that reads and
 * writes go straight to the map's value array. When the map has a delegate, every access goes
 * through the delegate instead. Otherwise the cached index is checked first and found again by key
 * if it has gone stale.
 */
package unnamed;

import java.util.Map;

public final class MapEntryView extends AbstractMapEntry {
   public final Object key;
   /**
    * Cached slot of key in the map's arrays; -1 means the key was not found on the last lookup.
    */
   public int index;
   public final ImmutableMapImpl map;


   public MapEntryView(ImmutableMapImpl map, int index) {
      super(1, false);
      this.map = map;
      Object sentinel = ImmutableMapImpl.SENTINEL;
      this.key = map.keyArray()[index];
      this.index = index;
   }

   public final void refreshIndex() {
      int currentIndex = this.index;
      Object key = this.key;
      ImmutableMapImpl map = this.map;
      // The index is stale if it is -1, beyond the current size, or points at a different key.
      if (currentIndex == -1 || currentIndex >= map.size() || !Objects2.equal(key, map.keyArray()[this.index])) {
         Object sentinel = ImmutableMapImpl.SENTINEL;
         this.index = map.indexOf(key);
      }
   }

   public final Object getKey() {
      return this.key;
   }

   public final Object getValue() {
      ImmutableMapImpl map = this.map;
      Map delegate = map.delegate();
      if (delegate != null) {
         return delegate.get(this.key);
      } else {
         this.refreshIndex();
         int currentIndex = this.index;
         return currentIndex == -1 ? null : map.valueArray()[currentIndex];
      }
   }

   public final Object setValue(Object value) {
      ImmutableMapImpl map = this.map;
      Map delegate = map.delegate();
      Object key = this.key;
      if (delegate != null) {
         return delegate.put(key, value);
      } else {
         this.refreshIndex();
         int currentIndex = this.index;
         // A key that has disappeared is put back into the map, and null is returned as the
         // previous value.
         if (currentIndex == -1) {
            map.put(key, value);
            return null;
         } else {
            Object previous = map.valueArray()[currentIndex];
            map.valueArray()[this.index] = value;
            return previous;
         }
      }
   }
}
