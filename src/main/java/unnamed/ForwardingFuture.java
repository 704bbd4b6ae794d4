/*
 * Forwards every Future call and executeWith to a wrapped ExecutableFuture, adding only a null
 * check at construction. Of the forwarding methods, only cancel and toString can be overridden.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture implements ExecutableFuture, Future {
   public final int flags = 1;
   public final ExecutableFuture delegate;

   public ForwardingFuture(ExecutableFuture delegate) {
      // Calling getClass on a null delegate throws NullPointerException, so a null delegate fails
      // here rather than on first use.
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      return this.delegate.cancel(mayInterruptIfRunning);
   }

   @Override
   public final void executeWith(Runnable runnable, Executor executor) {
      this.delegate.executeWith(runnable, executor);
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.get(timeout, unit);
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public String toString() {
      // flags is always 1, so this returns the delegate's text.
      switch(this.flags) {
      case 1:
         return this.delegate.toString();
      default:
         return super.toString();
      }
   }
}
