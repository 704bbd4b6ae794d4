/*
 * Key-set view that takes iteration order, size and array copying from a backing list, while
 * membership asks the map, so a key counts as present only if the map returns non-null for it.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableKeySet extends AbstractCollection2 {
   public final transient ImmutableList2 list;
   public final transient LookupMap map;


   public ImmutableKeySet(LookupMap map, ImmutableList2 list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      return this.list.copyIntoArray(array);
   }

   public final boolean contains(Object key) {
      return this.map.get(key) != null;
   }

   public final Iterator iterator() {
      return this.list.listIterator(0);
   }

   public final int size() {
      this.map.getClass();
      return this.list.size();
   }
}
