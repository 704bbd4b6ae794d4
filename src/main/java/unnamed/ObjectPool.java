/*
 * Hands out PoolItem slots round-robin, tracks how many are in use, and can mirror that count into
 * a CounterFlow. acquire and release change count under the pool's monitor, and release resumes
 * the waiters that the freed item returns. Subclasses supply the items and the initial array.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {
   public PoolItem[] items;
   public int count;
   public int nextIndex;
   public CounterFlow limiter;

   public final PoolItem acquire() {
      PoolItem item;
      CounterFlow limiter;
      synchronized (this) {
         PoolItem[] items = this.items;
         if (items == null) {
            items = newItemArray();
            this.items = items;
         } else if (count >= items.length) {
            items = Arrays.copyOf(items, items.length * 2);
            this.items = items;
         }

         // walk the slots round-robin until one accepts this pool
         int index = nextIndex;
         do {
            item = items[index];
            if (item == null) {
               item = newItem();
               items[index] = item;
            }

            index++;
            if (index >= items.length) {
               index = 0;
            }
         } while (!item.tryAllocate(this));

         // The next search starts after the slot just taken, which spreads use across slots.
         nextIndex = index;
         count++;
         limiter = this.limiter;
      }

      if (limiter != null) {
         limiter.increment(1);
      }

      return item;
   }

   public abstract PoolItem newItem();

   public abstract PoolItem[] newItemArray();

   public final void release(PoolItem item) {
      CounterFlow limiter;
      Continuation2[] waiters;
      synchronized (this) {
         int remaining = --count;
         limiter = this.limiter;
         if (remaining == 0) {
            // Once nothing is in use, the search restarts at slot 0.
            nextIndex = 0;
         }

         waiters = item.free(this);
      }

      // Waiters are resumed and the limiter updated after the monitor is released, so resumed code
      // does not run while the pool is locked.
      for (Continuation2 waiter : waiters) {
         if (waiter != null) {
            waiter.resume(Unit.INSTANCE);
         }
      }

      if (limiter != null) {
         limiter.increment(-1);
      }
   }

   public final CounterFlow getLimiter() {
      CounterFlow limiter;
      synchronized (this) {
         limiter = this.limiter;
         if (limiter == null) {
            int current = count;
            OverflowPolicy policy = OverflowPolicy.DROP_OLDEST;
            // The flow is seeded with count under the same lock that acquire and release use, so
            // their later steps of plus and minus one keep it equal to count.
            limiter = new CounterFlow(1, Integer.MAX_VALUE, policy);
            limiter.emitValue(current);
            this.limiter = limiter;
         }
      }

      return limiter;
   }
}
