/*
 * Growable list of primitive longs backed by an array plus a size, boxing to Long at the List
 * interface and offering long-typed fast paths. Mutating methods first call the base class's
 * ensureMutable, and structural changes increment modCount. Only the slots below size are list
 * elements. EMPTY is a shared zero-length instance created with mutable false.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class PackedLongList extends GuardedList implements RandomAccess, LongIndexedList {
   public static final PackedLongList EMPTY = new PackedLongList(new long[0], 0, false);
   /**
    * The slots from size up to array.length are spare capacity and hold no list elements.
    */
   public long[] array;
   public int size;

   public PackedLongList(long[] array, int size, boolean mutable) {
      super(mutable);
      this.array = array;
      this.size = size;
   }

   public final void addLong(long value) {
      this.ensureMutable();
      int count = this.size;
      long[] current = this.array;
      // When the list is full, capacity grows to count*3/2+1. For example, 10 becomes 16, and 0
      // becomes 1, so a zero-length array can still grow.
      if(count == current.length) {
         current = new long[count * 3 / 2 + 1];
         System.arraycopy(this.array, 0, current, 0, count);
         this.array = current;
      }

      long[] target = this.array;
      // Post-increment writes at the old size and then raises it.
      count = this.size++;
      target[count] = value;
   }

   @Override
   public final boolean addAll(Collection collection) {
      this.ensureMutable();
      Charset charset = EncodingSupport.CHARSET;
      // getClass forces a NullPointerException for a null collection before anything is added.
      collection.getClass();
      if(!(collection instanceof PackedLongList)) {
         return super.addAll(collection);
      } else {
         PackedLongList other = (PackedLongList)collection;
         int added = other.size;
         if(added == 0) {
            return false;
         } else {
            int count = this.size;
            // Guards the new size against int overflow. For example, size Integer.MAX_VALUE-1 plus
            // 2 elements would wrap, so OutOfMemoryError is thrown instead.
            if(Integer.MAX_VALUE - count >= added) {
               added += count;
               // Grows to exactly the needed length here, unlike the 3/2 growth used for single
               // adds.
               if(added > this.array.length) {
                  this.array = Arrays.copyOf(this.array, added);
               }

               // Adding a list to itself works, because size changes only after the copy and
               // other.array refers to the grown array.
               System.arraycopy(other.array, 0, this.array, this.size, other.size);
               this.size = added;
               ++this.modCount;
               return true;
            } else {
               throw new OutOfMemoryError();
            }
         }
      }
   }

   @Override
   public final void add(int index, Object element) {
      // Unboxing comes before ensureMutable, so a null element throws NullPointerException even on
      // a frozen list.
      long value = ((Long)element).longValue();
      this.ensureMutable();
      // Valid indexes run from 0 to size inclusive, and index equal to size appends; anything else
      // falls through to Tracer.fail.
      if(index >= 0) {
         int count = this.size;
         if(index <= count) {
            long[] current = this.array;
            // With spare room the tail shifts right in place. Otherwise the elements before and
            // after index are copied into a larger array, leaving a gap at index.
            if(count < current.length) {
               System.arraycopy(current, index, current, index + 1, count - index);
            } else {
               long[] grown = new long[count * 3 / 2 + 1];
               System.arraycopy(current, 0, grown, 0, index);
               System.arraycopy(this.array, index, grown, index + 1, this.size - index);
               this.array = grown;
            }

            this.array[index] = value;
            ++this.size;
            ++this.modCount;
            return;
         }
      }

      Tracer.fail(DialogUtils.indexMessage(index, this.size, "Index:", ", Size:"));
   }

   @Override
   public final boolean add(Object element) {
      this.addLong(((Long)element).longValue());
      return true;
   }

   @Override
   public final boolean contains(Object element) {
      return this.indexOf(element) != -1;
   }

   @Override
   public final int indexOf(Object element) {
      // Values that are not Long, including Integer and null, are never found; the search is
      // linear from the front.
      if(!(element instanceof Long)) {
         return -1;
      } else {
         long value = ((Long)element).longValue();
         int count = this.size;

         for(int i = 0; i < count; ++i) {
            if(this.array[i] == value) {
               return i;
            }
         }

         return -1;
      }
   }

   public final long getLong(int index) {
      // Bounds are checked against size rather than the array length, so spare capacity is never
      // read.
      this.checkIndex(index);
      return this.array[index];
   }

   @Override
   public final Object get(int index) {
      return Long.valueOf(this.getLong(index));
   }

   public final void checkIndex(int index) {
      if(index < 0 || index >= this.size) {
         Tracer.fail(DialogUtils.indexMessage(index, this.size, "Index:", ", Size:"));
      }

   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.checkIndex(index);
      long[] current = this.array;
      long removed = current[index];
      int count = this.size;
      // Removing the last element needs no shift.
      if(index < count - 1) {
         System.arraycopy(current, index + 1, current, index, count - index - 1);
      }

      --this.size;
      ++this.modCount;
      return Long.valueOf(removed);
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      this.ensureMutable();
      if(toIndex >= fromIndex) {
         long[] current = this.array;
         // Moves the tail down over the removed range. For example, with size 5, range 1 to 3
         // moves elements 3 and 4 into slots 1 and 2 and leaves size 3.
         System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
         this.size -= toIndex - fromIndex;
         ++this.modCount;
      } else {
         Tracer.fail("toIndex < fromIndex");
      }
   }

   @Override
   public final Object set(int index, Object element) {
      long value = ((Long)element).longValue();
      this.ensureMutable();
      this.checkIndex(index);
      long[] current = this.array;
      long previous = current[index];
      // Replacing a value is not a structural change, so modCount stays as it is.
      current[index] = value;
      return Long.valueOf(previous);
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final boolean equals(Object object) {
      if(this == object) {
         return true;
      } else if(!(object instanceof PackedLongList)) {
         // List types other than PackedLongList fall back to the inherited equals.
         return super.equals(object);
      } else {
         PackedLongList other = (PackedLongList)object;
         int count = this.size;
         if(count != other.size) {
            return false;
         } else {
            long[] otherArray = other.array;

            for(int i = 0; i < this.size; ++i) {
               if(this.array[i] != otherArray[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 1;

      for(int i = 0; i < this.size; ++i) {
         Charset charset = EncodingSupport.CHARSET;
         // Each long is folded as Long.hashCode does and combined with factor 31 as in List hash
         // codes, so a list holding only 1 hashes to 31*1+1 = 32.
         hash = hash * 31 + ((int)(this.array[i] ^ this.array[i] >>> 32));
      }

      return hash;
   }

   @Override
   public final IndexedList copyWithCapacity(int capacity) {
      // A capacity below size would drop elements and is rejected; the copy keeps size and is
      // always mutable.
      if(capacity >= this.size) {
         return new PackedLongList(Arrays.copyOf(this.array, capacity), this.size, true);
      } else {
         ArgChecks.reject();
         return null;
      }
   }
}
