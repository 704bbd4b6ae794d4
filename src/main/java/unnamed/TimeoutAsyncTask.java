/*
 * Async supplier with two modes chosen by constructor. Kind 0 returns an immediate TimedRequest
 * built from the payload, the current time and the timeout, with priority 4. Kind 1 delegates to
 * another AsyncSupplier and bounds its future with the timeout on the scheduled executor. It then
 * maps any Throwable through ErrorMapper2 on ExecutorHolder2's executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutAsyncTask implements AsyncSupplier {

    public final int kind;

    public final Object source;

    public final long timeout;

    /**
     * Holds the na8 payload for kind 0 and the ScheduledExecutorService for kind 1.
     */
    public final Object executor;

    public TimeoutAsyncTask(vl0 clock, na8 payload, long j) {
        this.kind = 0;
        this.source = clock;
        this.executor = payload;
        this.timeout = j;
    }

    public TimeoutAsyncTask(AsyncSupplier assetProvider, long j, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 1;
        this.source = assetProvider;
        this.timeout = j;
        this.executor = scheduledExecutorService;
    }

    @Override
    public final int getPriority() {
        switch (this.kind) {
            case 0:
                return 4;
            default:
                // Kind 1 takes on the wrapped supplier's priority.
                return ((AsyncSupplier) this.source).getPriority();
        }
    }

    @Override
    public final ListenableFuture fetchWithTimeout() {
        switch (this.kind) {
            case 0:
                ((vl0) this.source).getClass();
                return FutureUtils.immediateFuture(new TimedRequest((na8) this.executor, System.currentTimeMillis(), this.timeout));
            default:
                ListenableFuture fetchWithTimeout = ((AsyncSupplier) this.source).fetchWithTimeout();
                FlagKey flagKey = FlagKeys.timeoutInMicros;
                // The flag picks the unit: a timeout of 500 means 500 microseconds when it is set,
                // otherwise 500 milliseconds.
                TimeUnit timeUnit = ((Boolean) SdkSettings.INSTANCE.flags.get(flagKey)).booleanValue() ? TimeUnit.MICROSECONDS : TimeUnit.MILLISECONDS;
                long j = this.timeout;
                // A zero or negative timeout leaves the future unbounded.
                if (j > 0) {
                    fetchWithTimeout = FutureUtils.withTimeout(fetchWithTimeout, j, timeUnit, (ScheduledExecutorService) this.executor);
                }
                return FutureUtils.catching(fetchWithTimeout, Throwable.class, new ErrorMapper2(8, this), ExecutorHolder2.executor);
        }
    }
}
