/*
 * Holds a callback together with the executor it belongs to, plus two atomic slots for a pending
 * result and a pending error; nothing in this class sets those slots.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
   public final ActivityRef callback;
   public final Executor executor;
   public final AtomicReference pendingResult = new AtomicReference();
   public final AtomicReference pendingError = new AtomicReference();

   public CallbackHolder(ActivityRef callback, Executor executor) {
      this.callback = callback;
      this.executor = executor;
   }
}
