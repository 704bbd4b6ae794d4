/*
 * Async step that turns a retriable failure into a scheduled next attempt and passes any other
 * result through as an already completed future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Schedules another attempt when the result is a retriable failure. */
public final class RetryFunction implements AsyncTransform {

  public final PendingQueueHolder scheduler;
  public final int attempt;
  public final long baseDelay;
  public final String tag;

  public RetryFunction(
      PendingQueueHolder scheduler, int attempt, long baseDelay, String tag) {
    this.scheduler = scheduler;
    this.attempt = attempt;
    this.baseDelay = baseDelay;
    this.tag = tag;
  }

  @Override
  public final ListenableFuture apply(Object input) {
      RetryResult result = (RetryResult) input;
      if (result == RetryResult.RETRIABLE_FAILURE) {
      RetryConfig config = (RetryConfig) scheduler.config;
      // The first attempt uses the configured initial delay. Later ones scale baseDelay by the
      // multiplier and truncate, so 2000 ms at 1.5 gives 3000 ms.
      long nextDelay = attempt == 1 ? config.initialDelay : (long) (config.multiplier * (double) baseDelay);
      return scheduler.scheduleRetry(attempt + 1, nextDelay, tag);
      } else {
      return FutureUtils.immediateFuture(result);
    }
  }
}
