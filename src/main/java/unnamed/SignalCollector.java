/*
 * Builds asynchronous pipelines that turn a source future into a signal result, with every stage
 * run on InlineExecutor. collectWithRetry starts from the bidder source, runs two mapping steps
 * and a result mapper, recovers from three signal exception types and registers the future with
 * the tracker under 1002. collectSignals starts from the timestamp source, replaces any failure
 * with a fallback, then passes the value through the signal source and a final step.
 */
package unnamed;

public final class SignalCollector {
    public final SignalSource signalSource;

    public final BidderSource bidderSource;

    public final ServiceInterface2 timestampSource;

    public final FutureTracker executor;

    public final ConfigSource configSource;

    public final boolean isEnabled;

    public final long startTime;

    public final long timeoutMillis;

    public SignalCollector(SignalSource signalSource, BidderSource bidderSource, ServiceInterface2 timestampSource, FutureTracker executor, ConfigSource configSource, boolean isEnabled, long startTime, long timeoutMillis) {
        this.signalSource = signalSource;
        this.bidderSource = bidderSource;
        this.timestampSource = timestampSource;
        this.executor = executor;
        this.configSource = configSource;
        this.isEnabled = isEnabled;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
    }

    public final ForwardingFutureBase collectWithRetry(int i) {
        ForwardingFutureBase t = ForwardingFutureBase.from(this.bidderSource.get());
        IndexedFunction function = new IndexedFunction(12, this);
        InlineExecutor direct = InlineExecutor.INSTANCE;
        // Handlers nest innermost first: NoSignalException, then InvalidSignalException, then
        // RetryableSignalException, whose fallback receives this collector and the given i.
        ChainedFuture e = FutureUtils.catching(FutureUtils.catching(FutureUtils.catching(FutureUtils.transformAsync(FutureUtils.transform(FutureUtils.transformAsync(t, function, direct), new SignalCollectorStep(this, 1), direct), SignalFallbacks.RESULT_MAPPER, direct), NoSignalException.class, SignalFallbacks.NO_SIGNAL_FALLBACK, direct), InvalidSignalException.class, SignalFallbacks.INVALID_SIGNAL_FALLBACK, direct), RetryableSignalException.class, new RetryFallback(this, i), direct);
        this.executor.track(1002, e);
        return e;
    }

    public final ForwardingFutureBase collectSignals() {
        ForwardingFutureBase t = ForwardingFutureBase.from(this.timestampSource.get());
        Class<Throwable> cls = Throwable.class;
        SignalFallbacks fallback = SignalFallbacks.ERROR_FALLBACK;
        InlineExecutor direct = InlineExecutor.INSTANCE;
        // Unlike collectWithRetry, this future is not registered with the tracker.
        return FutureUtils.transform(FutureUtils.transformAsync(FutureUtils.catching(t, cls, fallback, direct), new IndexedFunction(11, this.signalSource), direct), new SignalCollectorStep(this, 0), direct);
    }
}
