/*
 * Iterable wrapper around a mutable ArrayList; equality and hash code come only from the list
 * contents, so two wrappers with equal items are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListWrapper extends AbstractRepeated implements Iterable {
   public final ArrayList items = new ArrayList();


   public final boolean equals(Object other) {
      boolean equal = true;
      if (other != this) {
         // Anything other than a ListWrapper, including null, is unequal.
         if (!(other instanceof ListWrapper) || !((ListWrapper)other).items.equals(this.items)) {
            equal = false;
         }
      }

      return equal;
   }

   public final int hashCode() {
      return this.items.hashCode();
   }

   public final Iterator iterator() {
      return this.items.iterator();
   }
}
