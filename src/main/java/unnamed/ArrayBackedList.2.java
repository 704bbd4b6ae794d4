/*
 * Holds a list in the first length slots of an object array. It reports that storage range to the
 * base class through backingArray, arrayStart and arrayEnd, and copyToArray copies the same prefix
 * in one call.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedList extends km1 {
   /**
    * Shared empty list over a zero-length array; because length is 0, every get call fails its
    * index check.
    */
   public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
   public final transient Object[] elements;
   public final transient int length;

   public ArrayBackedList(int length, Object[] elements) {
      this.elements = elements;
      this.length = length;
   }

   @Override
   public final int copyToArray(Object[] destination) {
      Object[] source = this.elements;
      int count = this.length;
      // The destination must have room for count elements starting at index 0, otherwise arraycopy
      // throws.
      System.arraycopy(source, 0, destination, 0, count);
      return count;
   }

   @Override
   public final Object[] backingArray() {
      return this.elements;
   }

   @Override
   public final int arrayEnd() {
      return this.length;
   }

   @Override
   public final int arrayStart() {
      return 0;
   }

   @Override
   public final Object get(int index) {
      // Checks against length rather than elements.length, so slots at or beyond length are never
      // read.
      Preconditions3.checkIndex(index, this.length);
      Object element = this.elements[index];
      // A null slot inside the range throws instead of being returned.
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public final boolean isPartial() {
      return false;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
