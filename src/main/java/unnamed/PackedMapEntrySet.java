/*
 * Immutable entry-set view over a PackedMap whose keys and values alternate in one array, limited
 * by an offset and a length. Iteration and array copying delegate to asImmutableList, and asList
 * wraps this set in a new EntryList on each call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class PackedMapEntrySet extends ImmutableValueCollection {
   public final transient PackedMap map;
   public final transient Object[] alternatingKeysAndValues;
   public final transient int offset;
   public final transient int length;

   public PackedMapEntrySet(PackedMap map, Object[] alternatingKeysAndValues, int offset, int length) {
      this.map = map;
      this.alternatingKeysAndValues = alternatingKeysAndValues;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int copyIntoArray(int start, Object[] target) {
      return this.asImmutableList().copyIntoArray(start, target);
   }

   @Override
   public final boolean contains(Object object) {
      // An entry matches only when its value is non-null and equals the map's value for its key,
      // so an entry with a null value is never reported as contained.
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         if (value != null && value.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final IteratorAdapter listIterator2() {
      return this.asImmutableList().listIterator(0);
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return this.asImmutableList().listIterator(0);
   }

   @Override
   public final TransformList asList() {
      return new EntryList(this);
   }

   @Override
   public final int size() {
      // Size is the stored length and is not derived from the array's size.
      return this.length;
   }
}
