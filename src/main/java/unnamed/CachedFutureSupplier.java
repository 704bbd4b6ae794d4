/*
 * Caches the future returned by a delegate AsyncSupplier, wrapping each one in a DeadlineFuture
 * whose deadlineMillis is compared against SystemClock.elapsedRealtime. With the asyncCacheRefresh
 * flag off, getFuture returns the cached future while it is fresh and otherwise asks the delegate
 * again. With it on, the first call may start a fixed-delay refresh task when periodicCacheRefresh
 * is set, and the first entry is created under a lock. Expiry is then handled inline only while no
 * refresh task runs, returning either the new future or, when serveStaleOnExpiry is set, the
 * previous one.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedFutureSupplier implements AsyncSupplier {
    /**
     * Holds the current DeadlineFuture, or null until the first getFuture call stores one.
     */
    public final AtomicReference cachedValue = new AtomicReference();
    public final ElapsedClock clock;
    public final long cacheDurationMs;
    public final AsyncSupplier delegate;
    public final Executor executor;
    /**
     * Starts FALSE and is set TRUE by the first getFuture that schedules the refresh task, so
     * scheduling happens at most once per instance; while TRUE, getFuture skips its own expiry
     * check.
     */
    public final AtomicReference refreshing;
    public final EventLoggerFactory eventLoggerProvider;

    public CachedFutureSupplier(AsyncSupplier asyncSupplier, long j, ElapsedClock clock, TaskExecutor taskExecutor, EventLoggerFactory eventLoggerFactory) {
        this.clock = clock;
        this.delegate = asyncSupplier;
        this.cacheDurationMs = j;
        this.executor = taskExecutor;
        this.eventLoggerProvider = eventLoggerFactory;
        this.refreshing = new AtomicReference(Boolean.FALSE);
    }

    @Override
    public ListenableFuture getFuture() {
        DeadlineFuture deadlineFuture;
        FlagKey asyncFlag = FlagKeys.asyncCacheRefresh;
        AppConfig app = AppConfig.INSTANCE;
        if (!((Boolean) app.flags.get(asyncFlag)).booleanValue()) {
            deadlineFuture = (DeadlineFuture) this.cachedValue.get();
            if (deadlineFuture != null) {
                // A deadline equal to the current elapsed time still counts as fresh.
                if (deadlineFuture.deadlineMillis >= SystemClock.elapsedRealtime()) {
                    return deadlineFuture.future;
                }
            }
            deadlineFuture = new DeadlineFuture(this.delegate.getFuture(), this.cacheDurationMs, this.clock);
            this.cachedValue.set(deadlineFuture);
            return deadlineFuture.future;
        }
        FlagKey periodicFlag = FlagKeys.periodicCacheRefresh;
        // getAndSet lets only the first caller schedule CacheRefreshTask; with cacheDurationMs of
        // 60000 it first runs after 60 s and then 60 s after each run finishes.
        if (((Boolean) app.flags.get(periodicFlag)).booleanValue() && !((Boolean) this.refreshing.getAndSet(Boolean.TRUE)).booleanValue()) {
            ExecutorHolder2.scheduler.scheduleWithFixedDelay(new CacheRefreshTask(this, 1), this.cacheDurationMs, this.cacheDurationMs, TimeUnit.MILLISECONDS);
        }
        // The lock makes sure only one caller creates the first entry; that caller receives the
        // delegate's future directly.
        synchronized (this) {
            deadlineFuture = (DeadlineFuture) this.cachedValue.get();
            if (deadlineFuture == null) {
                ListenableFuture future = this.delegate.getFuture();
                this.cachedValue.set(new DeadlineFuture(future, this.cacheDurationMs, this.clock));
                return future;
            }
        }
        if (!((Boolean) this.refreshing.get()).booleanValue()) {
            // An expired entry is replaced by a new delegate future before anything is returned,
            // so later callers see the new one.
            if (deadlineFuture.deadlineMillis < SystemClock.elapsedRealtime()) {
                ListenableFuture staleFuture = deadlineFuture.future;
                AsyncSupplier retrySupplier = this.delegate;
                long duration = this.cacheDurationMs;
                ElapsedClock retryClock = this.clock;
                deadlineFuture = new DeadlineFuture(retrySupplier.getFuture(), duration, retryClock);
                this.cachedValue.set(deadlineFuture);
                FlagKey serveStaleFlag = FlagKeys.serveStaleOnExpiry;
                // With serveStaleOnExpiry on, this caller gets the previous future while the new
                // one is pending; when logStaleServe is also on, an event with the delegate's
                // identifier is scheduled first.
                if (((Boolean) app.flags.get(serveStaleFlag)).booleanValue()) {
                    FlagKey logFlag = FlagKeys.logStaleServe;
                    if (((Boolean) app.flags.get(logFlag)).booleanValue()) {
                        TaggedPayload eventLogger = this.eventLoggerProvider.create();
                        eventLogger.putIfNotEmpty("action", "");
                        eventLogger.putIfNotEmpty("", String.valueOf(retrySupplier.getIdentifier()));
                        eventLogger.scheduleTask();
                    }
                    return staleFuture;
                }
            }
        }
        return deadlineFuture.future;
    }

    @Override
    public int getIdentifier() {
        return this.delegate.getIdentifier();
    }
}
