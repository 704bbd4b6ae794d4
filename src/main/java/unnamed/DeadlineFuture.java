package unnamed;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

/** A future paired with a deadline on the elapsed-realtime clock. */
public final class DeadlineFuture {

  /**
   * Future.
   */
  public final ListenableFuture future;

  /**
   * Executor.
   */
  public final Clock executor;

  /**
   * Deadline.
   */
  public final long deadlineMillis;

  /**
   * Ctor.
   */
  public DeadlineFuture(ListenableFuture future, long deadlineMillis, Clock executor) {
    this.future = future;
    this.executor = executor;
    // The check runs after assignment, but a null still throws before the object escapes.
    Objects.requireNonNull(executor);
    // Absolute deadline on the boot clock, e.g. now 10000 plus 500 gives 10500.
    this.deadlineMillis = SystemClock.elapsedRealtime() + 1 * deadlineMillis;
  }
}
