/*
 * Data store that routes each operation by the stage ordinal of a migration flag. Ordinal 1 uses
 * only the legacy store and ordinal 3 uses only the target file store. Ordinal 2 runs the
 * operation on the legacy store, passes its future through runWithRetry, and chains a follow-up
 * step on the executor. Any other ordinal yields a failed future with an IllegalStateException.
 * migrate deletes one or both URIs depending on the stage.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class MigratingDataStore implements DataStore {

    public final DelegateStore legacyStore;

    public final FileStore targetStore;

    public final FileStore spareStore;

    /**
     * Deleted by migrate when the stage ordinal is 1 or 3.
     */
    public final Uri primaryUri;

    /**
     * Deleted by migrate when the stage ordinal is 1 or 2.
     */
    public final Uri secondaryUri;

    /**
     * Every operation re-reads currentStage(), so a stage change applies from the next call on.
     */
    public final ContextHolder2 migrationFlag;

    public final DataSource dataSource;

    /**
     * Runs the transforms and chained follow-up steps of ordinal-2 operations.
     */
    public final Executor executor;

    public final Preferences preferences;

    public MigratingDataStore(DelegateStore legacyStore, FileStore spareStore, FileStore targetStore, Uri primaryUri, Uri secondaryUri, ContextHolder2 migrationFlag, DataSource dataSource, Executor executor, Preferences preferences) {
        this.legacyStore = legacyStore;
        this.targetStore = targetStore;
        this.spareStore = spareStore;
        this.primaryUri = primaryUri;
        this.secondaryUri = secondaryUri;
        this.migrationFlag = migrationFlag;
        this.dataSource = dataSource;
        this.executor = executor;
        this.preferences = preferences;
    }

    /**
     * Shared result for any stage ordinal other than 1, 2 or 3.
     */
    public static FailedFuture unexpectedState() {
        return FutureUtils.failed(new IllegalStateException("Migration flag had unexpected state"));
    }

    /**
     * Checks existence first, so a missing file needs no delete call. An IOException from either
     * call propagates to the caller.
     */
    public final void deleteIfExists(Uri uri) throws IOException {
        DataSource dataSource = this.dataSource;
        if (dataSource.exists(uri)) {
            dataSource.delete(uri);
        }
    }

    @Override
    public final ExecutableFuture clear() {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        // Ordinal 1 returns VoidResult.INSTANCE directly rather than a future from the legacy
        // store.
        if (iOrdinal == 1) {
            this.legacyStore.clear();
            return VoidResult.INSTANCE;
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.clear();
        }
        // Ordinal 2 clears the legacy store and runs an already-complete VoidResult through
        // runWithRetry. It then chains ClearStep on the executor under the trace span current at
        // this call.
        this.legacyStore.clear();
        CatchingFuture legacyResult = runWithRetry(VoidResult.INSTANCE);
        ClearStep clearStep = new ClearStep(3, this);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, clearStep), this.executor);
    }

    public final ExecutableFuture combineResults(TaskResult dataNTaskResult, TaskResult dataNTaskResult2) {
        this.preferences.getClass();
        if (RandomHolder.random.nextLong() % 10000L == 0L) {
            dataNTaskResult.equals(dataNTaskResult2);
        }
        // Only the first result decides the outcome: success gives an immediate future of its
        // value, and failure gives a failed future of its error cast to Throwable.
        if (dataNTaskResult.success) {
            return FutureUtils.immediate(dataNTaskResult.getValue());
        }
        return FutureUtils.failed((Throwable) dataNTaskResult.getError());
    }

    @Override
    public final ExecutableFuture deleteFrom(Key key) {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        if (iOrdinal == 1) {
            return this.legacyStore.deleteFrom(key);
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.deleteFrom(key);
        }
        // The legacy delete's outcome feeds MigrationStep, which receives this store and the key.
        CatchingFuture legacyResult = runWithRetry(this.legacyStore.deleteFrom(key));
        MigrationStep step = new MigrationStep(this, key, 2);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, step), this.executor);
    }

    @Override
    public final ExecutableFuture migrate() {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        Uri uri = this.primaryUri;
        Uri uri2 = this.secondaryUri;
        // Stage ordinal 1 deletes both files. Ordinal 2 deletes only secondaryUri and ordinal 3
        // only primaryUri.
        if (iOrdinal != 1) {
            if (iOrdinal == 2) {
                try {
                    deleteIfExists(uri2);
                    return VoidResult.INSTANCE;
                } catch (IOException e) {
                    return FutureUtils.failed(e);
                }
            }
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            try {
                deleteIfExists(uri);
                return VoidResult.INSTANCE;
            } catch (IOException e2) {
                return FutureUtils.failed(e2);
            }
        }
        // The second file is deleted even when deleting the first one fails.
        try {
            try {
                deleteIfExists(uri);
            } finally {
                deleteIfExists(uri2);
            }
            return VoidResult.INSTANCE;
        } catch (IOException e) {
            return FutureUtils.failed(e);
        }
    }

    @Override
    public final ExecutableFuture readFrom(Key key) {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        if (iOrdinal == 1) {
            return this.legacyStore.readFrom(key);
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.readFrom(key);
        }
        CatchingFuture legacyResult = runWithRetry(this.legacyStore.readFrom(key));
        // The last MigrationStep argument selects the follow-up step: 0 for reads, 1 for writes
        // and 2 for deletes.
        MigrationStep step = new MigrationStep(this, key, 0);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, step), this.executor);
    }

    /**
     * Maps the future on the executor with ValueFunction(9). If that stage fails with any
     * Exception, ValueFunction(10) computes the result instead. Both functions capture the trace
     * span current at this call, so the later callbacks run under the caller's span.
     */
    public final CatchingFuture runWithRetry(ExecutableFuture executableFuture) {
        ValueFunction mapper = new ValueFunction(9);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        TracedFunction tracedMapper = new TracedFunction(0, span, mapper);
        Executor executor = this.executor;
        ServiceRunner serviceRunnerTransform = FutureUtils.transform(executableFuture, tracedMapper, executor);
        ValueFunction fallback = new ValueFunction(10);
        TraceSpan fallbackSpan = TraceContext.current();
        TracedFunction tracedFallback = new TracedFunction(0, fallbackSpan, fallback);
        int state = CatchingFutureBase.STATE;
        CatchingFuture catchingFuture = new CatchingFuture(serviceRunnerTransform, Exception.class, tracedFallback);
        // The catching future listens on the mapped future and settles only after it completes.
        serviceRunnerTransform.addListener(catchingFuture, CallbackHelper.wrap(executor, catchingFuture));
        return catchingFuture;
    }

    @Override
    public final ExecutableFuture updateWith(Updater updater) {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        if (iOrdinal == 1) {
            return this.legacyStore.updateWith(updater);
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.updateWith(updater);
        }
        CatchingFuture legacyResult = runWithRetry(this.legacyStore.updateWith(updater));
        // Unkeyed updates chain ChainedTask(11) with the updater. The keyed variant below uses
        // UpdateStep with the key.
        ChainedTask step = new ChainedTask(11, this, updater);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, step), this.executor);
    }

    @Override
    public final ExecutableFuture updateWithKey(Key key, Updater updater) {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        if (iOrdinal == 1) {
            return this.legacyStore.updateWithKey(key, updater);
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.updateWithKey(key, updater);
        }
        CatchingFuture legacyResult = runWithRetry(this.legacyStore.updateWithKey(key, updater));
        UpdateStep step = new UpdateStep(12, this, key, updater);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, step), this.executor);
    }

    @Override
    public final ExecutableFuture writeTo(Key key) {
        int iOrdinal = this.migrationFlag.currentStage().ordinal();
        if (iOrdinal == 1) {
            return this.legacyStore.writeTo(key);
        }
        if (iOrdinal != 2) {
            if (iOrdinal != 3) {
                return unexpectedState();
            }
            return this.targetStore.writeTo(key);
        }
        // The legacy write's outcome feeds a MigrationStep with selector 1.
        CatchingFuture legacyResult = runWithRetry(this.legacyStore.writeTo(key));
        MigrationStep step = new MigrationStep(this, key, 1);
        int level = Versions.LEVEL;
        TraceSpan span = TraceContext.current();
        return FutureUtils.transformAsync(legacyResult, new ChainedTask(3, span, step), this.executor);
    }
}
