/*
 * Holds another ListenableFuture under the ForwardingFutureBase type, so listeners, waits,
 * cancellation and state checks all reach that inner future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards every call to the wrapped {@link ListenableFuture}.
 */
public final class ForwardingListenableFuture extends ForwardingFutureBase {
  public ForwardingListenableFuture(ListenableFuture delegate) {
    // getClass throws NullPointerException for a null argument, so no wrapper is built around
    // null.
    delegate.getClass();
    this.delegate = delegate;
  }

  public final ListenableFuture delegate;

  @Override
  public final void addListener(Runnable listener, Executor exec) {
    delegate.addListener(listener, exec);
  }

  @Override
  public final Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // Cancelling here cancels the inner future itself, which every other holder of it will also
    // see.
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    // The text is the inner future's own, with nothing marking the wrapper.
    return delegate.toString();
  }
}
