/*
 * Array-backed random-access list whose capacity grows through CapacityMath.grow and whose
 * mutators first call ensureMutable from GuardedList. Elements live in array slots 0 to size-1,
 * and slots past size are spare capacity. Structural changes and set bump modCount. equals
 * compares elements in order and hashCode uses the 31-multiplier list hash, both calling each
 * element's own equals or hashCode.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends GuardedList implements RandomAccess {
   public static final Object[] EMPTY_ARRAY;
   public static final ObjectArrayList2 EMPTY_LIST;
   public Object[] array;
   public int size;

   static {
      Object[] empty = new Object[0];
      EMPTY_ARRAY = empty;
      // The shared empty instance is built as not modifiable around the shared empty array.
      EMPTY_LIST = new ObjectArrayList2(empty, 0, false);
   }

   public ObjectArrayList2(Object[] array, int size, boolean modifiable) {
      super(modifiable);
      this.array = array;
      this.size = size;
   }

   @Override
   public final GrowableList mutableCopyWithCapacity(int capacity) {
      // A copy must hold every current element, so a capacity below size goes to
      // ArgumentChecks.fail; a capacity of zero, possible only when size is zero, reuses
      // EMPTY_ARRAY.
      if (capacity >= this.size) {
         Object[] copy;
         if (capacity == 0) {
            copy = EMPTY_ARRAY;
         } else {
            copy = Arrays.copyOf(this.array, capacity);
         }

         return new ObjectArrayList2(copy, this.size, true);
      } else {
         ArgumentChecks.fail();
         return null;
      }
   }

   @Override
   public final void add(int index, Object element) {
      this.ensureMutable();
      // index may equal size, which appends at the end.
      if (index < 0 || index > this.size) {
         Logger6.indexOutOfBounds(
            IndexMessages.format(this.size, index, (byte)13, "Index:", ", Size:")
         );
         return;
      }

      Object[] current = this.array;
      int length = current.length;
      int count = this.size;
      // With spare room, elements from index on shift one slot right in place; e.g. size 3 and
      // index 1 move two elements into slots 2 and 3.
      if (count < length) {
         count -= index;
         length = index + 1;
         System.arraycopy(current, index, current, length, count);
      } else {
         // When the array is full, a larger one is allocated and the prefix and suffix are copied
         // around the gap at index in two copies.
         Object[] grown = new Object[CapacityMath.grow(
            length, 3, 2, 1, 10
         )];
         System.arraycopy(this.array, 0, grown, 0, index);
         System.arraycopy(this.array, index, grown, index + 1, this.size - index);
         this.array = grown;
      }

      this.array[index] = element;
      this.size++;
      ++this.modCount;
   }

   @Override
   public final boolean add(Object element) {
      this.ensureMutable();
      int length = this.array.length;
      int count = this.size;
      // Grows only when every slot is used, so an empty list over EMPTY_ARRAY grows on its first
      // add.
      if (length == count) {
         length = CapacityMath.grow(
            length,
            3,
            2,
            1,
            10
         );
         this.array = Arrays.copyOf(this.array, length);
      }

      int position = this.size++;
      this.array[position] = element;
      ++this.modCount;
      return true;
   }

   public final void checkIndex(int index) {
      if (index >= 0 && index < this.size) {
         return;
      } else {
         Logger6.indexOutOfBounds(
            IndexMessages.format(this.size, index, (byte)13, "Index:", ", Size:")
         );
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof List)) {
         return false;
      } else if (!(other instanceof RandomAccess)) {
         // Lists without RandomAccess fall back to the inherited equals instead of indexed get.
         return super.equals(other);
      } else {
         List list = (List)other;
         int count = this.size;
         if (count != list.size()) {
            return false;
         } else {
            if (other instanceof ObjectArrayList2) {
               ObjectArrayList2 otherList = (ObjectArrayList2)other;

               for (int i = 0; i < count; i++) {
                  Object mine = this.array[i];
                  Object theirs = otherList.array[i];
                  if (!mine.equals(theirs)) {
                     return false;
                  }
               }
            } else {
               for (int i = 0; i < count; i++) {
                  if (!this.array[i].equals(list.get(i))) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final Object get(int index) {
      this.checkIndex(index);
      return this.array[index];
   }

   @Override
   public final int hashCode() {
      int i = 0;

      int hash;
      // Seeds with 1, then takes 31 times the hash plus each element's hash; e.g. element hashes 5
      // and 7 give 36, then 1123.
      for (hash = 1; i < this.size; i++) {
         int scaled = hash * 31;
         hash = this.array[i].hashCode();
         hash += scaled;
      }

      return hash;
   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.checkIndex(index);
      Object removed = this.array[index];
      int count = this.size;
      // Removing the last element needs no shift; otherwise later elements move left, e.g. size 4
      // and index 1 copy two elements.
      if (index < count - 1) {
         Object[] current = this.array;
         System.arraycopy(current, index + 1, current, index, count - index - 1);
      }

      this.size--;
      this.modCount++;
      return removed;
   }

   @Override
   public final Object set(int index, Object element) {
      this.ensureMutable();
      this.checkIndex(index);
      Object[] current = this.array;
      Object previous = current[index];
      current[index] = element;
      this.modCount++;
      return previous;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
