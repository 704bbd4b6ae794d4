/*
 * Iterates an inclusive int range by a fixed step, counting down when step is zero or negative.
 * The last value is found only by equality with end, so end must be reachable from start in whole
 * steps.
 */
package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator, MapBase {

   public final int step;
   public final int end;
   public boolean hasMore;
   public int nextValue;

   public IntRangeIterator(int start, int endInclusive, int step) {
      this.step = step;
      this.end = endInclusive;
      boolean hasMore = true;
      // Empty when start already lies past end in the step's direction, e.g. (5, 1, 1) or (1, 5,
      // -1); nextValue then parks at end.
      if (this.step <= 0 ? start < endInclusive : start > endInclusive) {
         hasMore = false;
      }

      this.hasMore = hasMore;
      this.nextValue = this.hasMore ? start : endInclusive;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Object next() {
      // Trace for (1, 7, 3): returns 1, then 4, then 7, which equals end and clears hasMore. A
      // further call meets end with hasMore false and throws.
      int value = this.nextValue;
      if (value == this.end) {
         if (!this.hasMore) {
            MultiRoleHandler2.throwNoSuchElement();
            return null;
         }

         this.hasMore = false;
      } else {
         this.nextValue = value + this.step;
      }

      return value;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
