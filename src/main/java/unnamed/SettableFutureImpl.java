/*
 * Future completed once from outside, with a value, a failure or another ListenableFuture's
 * outcome. Each setter swaps the state from null with an atomic compare-and-set, so only the first
 * one succeeds and runs complete.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class SettableFutureImpl extends AbstractFutureBase {

  public final boolean setResult(Object value) {
    // null is stored as NULL_VALUE, because a null state means not yet set.
    Object valueToSet = value == null ? AbstractFutureBase.NULL_VALUE : value;
    if (AbstractFutureBase.ATOMIC_HELPER.compareAndSetValue(this, null, valueToSet)) {
      complete(this);
      return true;
    }
    return false;
  }

  public final boolean setException(Throwable throwable) {
    Object valueToSet = new FailureValue(throwable);
    if (AbstractFutureBase.ATOMIC_HELPER.compareAndSetValue(this, null, valueToSet)) {
      complete(this);
      return true;
    }
    return false;
  }

  public final boolean setFuture(ListenableFuture future) {
    // getClass rejects a null future with NullPointerException.
    future.getClass();
    Object localValue = this.state;
    if (localValue == null) {

      // A finished future has its outcome copied in directly, with no listener.
      if (future.isDone()) {
        Object value = AbstractFutureBase.getFutureValue(future);
        if (AbstractFutureBase.ATOMIC_HELPER.compareAndSetValue(this, null, value)) {
          complete(this);
          return true;
        }
        return false;
      }
      // Otherwise a FutureCompletion placeholder takes the state, which makes later setResult and
      // setException calls fail until the source future finishes.
      FutureCompletion completionFuture = new FutureCompletion(this, future);
      if (AbstractFutureBase.ATOMIC_HELPER.compareAndSetValue(this, null, completionFuture)) {

        try {
          future.addListener(completionFuture, DirectExecutor.INSTANCE);
        } catch (Throwable throwable) {
          // Listener registration failed: complete with the failure instead.
          FailureValue exception;
          try {
            exception = new FailureValue(throwable);
          } catch (Throwable throwable1) {
            exception = FailureValue.FALLBACK;
          }
          // The failure replaces the state only if the placeholder still holds it.
          AbstractFutureBase.ATOMIC_HELPER.compareAndSetValue(this, completionFuture, exception);
        }

        return true;
      }
      localValue = this.state;
    }

    // If this future was already cancelled, that cancellation and its interrupt flag pass on to
    // the given future.
    if (localValue instanceof CancellationValue) {
      future.cancel(((CancellationValue) localValue).interrupt);
    }

    return false;
  }

}
