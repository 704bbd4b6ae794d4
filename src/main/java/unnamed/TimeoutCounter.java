/*
 * Holds an AtomicLong that starts at -1. Each run negates it and clamps at zero, so -1 becomes 1
 * and 5 becomes 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TimeoutCounter extends Dispatcher2 {
   public static final int DEFAULT_VALUE;
   public final AtomicLong counter;

   static {
      DEFAULT_VALUE = 0;
      new CounterSupplier(1);
   }

   public TimeoutCounter() {
      this.counter = new AtomicLong(-1L);
   }

   @Override
   public final void run() {
      final AtomicLong counter = this.counter;
      counter.set(Math.max(-counter.get(), 0L));
   }
}
