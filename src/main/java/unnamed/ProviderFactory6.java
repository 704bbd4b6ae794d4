/*
 * A provider with seven constructors, each fixing a selector from 0 to 6 and storing eight
 * providers into the same fields. The parameter order differs from one constructor to the next.
 * getValue switches on the selector and casts each field to what that branch expects, so each
 * field's role depends on which constructor filled it. Every getValue call reads the providers
 * again and builds a new object.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory6 implements ProviderSource {
    public final ValueHolder4 contextProvider;
    public final ValueHolder4 paramsProvider;
    public final ValueHolder4 extraProvider;
    public final ValueHolder4 serviceProvider;
    public final ValueHolder4 clientProvider;
    public final ValueHolder4 configProvider;
    public final ProviderRef schedulerProvider;
    public final ValueHolder4 executorProvider;
    /**
     * Set only by the constructor. The value 6 is served by the default branch.
     */
    public final int selector;

    /**
     * Selector 6 builds a CacheManager. configProvider's source yields the cache key and
     * executorProvider creates the policy.
     */
    public ProviderFactory6(ContextSupplier contextProvider, VersionInfoSupplier paramsProvider, ProviderRef schedulerProvider, ProviderRef extraProvider, CacheModule configProvider, ProviderRef clientProvider, ProviderRef serviceProvider, ProviderFactory4 executorProvider) {
        selector = 6;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.schedulerProvider = schedulerProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Selector 2 builds a QueryRequester. schedulerProvider and clientProvider must yield Strings,
     * passed in that order.
     */
    public ProviderFactory6(ContextSupplier contextProvider, ProviderRef paramsProvider, WorkerSupplier extraProvider, SupplierAdapter configProvider, ProviderRef schedulerProvider, ValueHolder4 clientProvider, ProviderRef serviceProvider, ProviderRef executorProvider) {
        selector = 2;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Selector 3 builds a ScoreManager. Here contextProvider and paramsProvider are ProviderRefs
     * and extraProvider supplies the Context.
     */
    public ProviderFactory6(ProviderRef schedulerProvider, ProviderRef contextProvider, ProviderRef paramsProvider, ContextSupplier extraProvider, VersionInfoSupplier configProvider, ProviderRef clientProvider, ProviderRef serviceProvider, LiteSdkVersionProvider executorProvider) {
        selector = 3;
        this.schedulerProvider = schedulerProvider;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Selector 1 builds an AdPreloader. The snapshot comes from clientProvider and the recorder
     * from serviceProvider's owner.
     */
    public ProviderFactory6(ProviderRef schedulerProvider, ProviderRef extraProvider, ProviderRef contextProvider, ProviderRef configProvider, ProviderRef paramsProvider, StateModule clientProvider, StateModule serviceProvider, ProviderRef executorProvider) {
        selector = 1;
        this.schedulerProvider = schedulerProvider;
        this.extraProvider = extraProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.paramsProvider = paramsProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Selector 5 builds a BannerController. configProvider and clientProvider are InstanceHolders
     * read directly for a name String and a Context.
     */
    public ProviderFactory6(InstanceHolder configProvider, ProviderRef schedulerProvider, InstanceHolder clientProvider, ProviderRef serviceProvider, ProviderRef executorProvider, VersionInfoSupplier contextProvider, ProviderRef paramsProvider, ProviderRef extraProvider) {
        selector = 5;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Selector 4 builds a TaskScheduler, and schedulerProvider must yield a Context.
     */
    public ProviderFactory6(ValueHolder4 contextProvider, ValueHolder4 paramsProvider, ValueHolder4 extraProvider, ProviderRef schedulerProvider, SupplierAdapter configProvider, ProviderRef clientProvider, ValueHolder4 serviceProvider, ValueHolder4 executorProvider) {
        selector = 4;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Selector 0 builds the load pipeline, through createLoadPipeline.
     */
    public ProviderFactory6(DelegatingSupplier contextProvider, SupplierAdapter configProvider, ValueHolder4 paramsProvider, SignalSourceModule clientProvider, ProviderSource serviceProvider, ProviderSource executorProvider, ProviderRef extraProvider, ProviderRef schedulerProvider) {
        selector = 0;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.paramsProvider = paramsProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
        this.extraProvider = extraProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Every provider is asked again on each call. The shared ExecutorHolder2.executor must already
     * be set, but it is checked only after six providers have been read.
     */
    public AdLoadPipeline createLoadPipeline() {
        AdRequestInfo requestInfo = ((DelegatingSupplier) contextProvider).getValue();
        AdSharedState sharedState = ((SupplierAdapter) configProvider).getTarget();
        SignalCollector signalCollector = (SignalCollector) paramsProvider.getValue();
        SignalSource signalSource = ((SignalSourceModule) clientProvider).createSource();
        ResponseHandler responseHandler = (ResponseHandler) ((ProviderSource) serviceProvider).getValue();
        RenderHandler renderHandler = (RenderHandler) ((ProviderSource) executorProvider).getValue();
        Executor executor = (Executor) extraProvider.getValue();
        AdExecutor adExecutor = ExecutorHolder2.executor;
        Checks.checkNotNull(adExecutor);
        LoadTracker loadTracker = (LoadTracker) schedulerProvider.getValue();
        return new AdLoadPipeline(requestInfo, sharedState, signalCollector, signalSource, responseHandler, renderHandler, executor, adExecutor, loadTracker);
    }

    @Override public final Object getValue() {
        switch (selector) {
            case 0:
                return createLoadPipeline();
            case 1: {
                AdFetcher fetcher = (AdFetcher) schedulerProvider.getValue();
                AdValidator validator = (AdValidator) ((ProviderRef) extraProvider).getValue();
                AdInspector inspector = (AdInspector) contextProvider.getValue();
                AdQueue queue = (AdQueue) ((ProviderRef) configProvider).getValue();
                AdTransformer transformer = (AdTransformer) paramsProvider.getValue();
                StateSnapshot snapshot = ((StateModule) clientProvider).getState();
                EventRecorder recorder = ((StateModule) serviceProvider).owner.createRecorder();
                AdFormat format = (AdFormat) ((ProviderRef) executorProvider).getValue();
                return new AdPreloader(fetcher, validator, inspector, queue, transformer, snapshot, recorder, format);
            }
            case 2: {
                Context context = ((ContextSupplier) contextProvider).getContext();
                QueryBuilder queryBuilder = (QueryBuilder) paramsProvider.getValue();
                Worker worker = ((WorkerSupplier) extraProvider).getValue();
                AdSharedState sharedState = ((SupplierAdapter) configProvider).getTarget();
                String first = (String) schedulerProvider.getValue();
                String second = (String) clientProvider.getValue();
                DeviceInfo deviceInfo = (DeviceInfo) serviceProvider.getValue();
                AppSettings settings = (AppSettings) executorProvider.getValue();
                return new QueryRequester(context, queryBuilder, worker, sharedState, first, second, deviceInfo, settings);
            }
            case 3: {
                ScoreModel model = (ScoreModel) schedulerProvider.getValue();
                ScoreStore store = (ScoreStore) ((ProviderRef) contextProvider).getValue();
                ScoreReporter reporter = (ScoreReporter) ((ProviderRef) paramsProvider).getValue();
                Context context = ((ContextSupplier) extraProvider).getContext();
                VersionInfoParcel parcel = ((VersionInfoSupplier) configProvider).getVersionInfo();
                ScoreCache cache = (ScoreCache) ((ProviderRef) clientProvider).getValue();
                ScoreSettings settings = (ScoreSettings) ((ProviderRef) serviceProvider).getValue();
                // Two separate counters are created for each ScoreManager.
                Counter counter = new Counter();
                Counter counter2 = new Counter();
                String version = ((LiteSdkVersionProvider) executorProvider).getValue();
                return new ScoreManager(model, store, reporter, context, parcel, cache, settings, counter, counter2, version);
            }
            case 4: {
                // The executor check runs before any provider is read, so a missing executor fails
                // early.
                AdExecutor adExecutor = ExecutorHolder2.executor;
                Checks.checkNotNull(adExecutor);
                ScheduledExecutorService service = (ScheduledExecutorService) contextProvider.getValue();
                String name = (String) paramsProvider.getValue();
                TaskQueue queue = (TaskQueue) extraProvider.getValue();
                Context context = (Context) schedulerProvider.getValue();
                AdSharedState sharedState = ((SupplierAdapter) configProvider).getTarget();
                TaskRunner runner = (TaskRunner) ((ProviderRef) clientProvider).getValue();
                TaskMonitor monitor = (TaskMonitor) serviceProvider.getValue();
                TaskReporter reporter = (TaskReporter) executorProvider.getValue();
                return new TaskScheduler(adExecutor, service, name, queue, context, sharedState, runner, monitor, reporter);
            }
            case 5: {
                String name = (String) ((InstanceHolder) configProvider).instance;
                BannerRenderer renderer = (BannerRenderer) schedulerProvider.getValue();
                Context context = (Context) ((InstanceHolder) clientProvider).instance;
                BannerLayout layout = (BannerLayout) ((ProviderRef) serviceProvider).getValue();
                BannerTracker tracker = (BannerTracker) ((ProviderRef) executorProvider).getValue();
                VersionInfoParcel parcel = ((VersionInfoSupplier) contextProvider).getVersionInfo();
                DeviceInfo deviceInfo = (DeviceInfo) paramsProvider.getValue();
                BannerLogger logger = (BannerLogger) extraProvider.getValue();
                return new BannerController(name, renderer, context, layout, tracker, parcel, deviceInfo, logger);
            }
            default: {
                Context context = ((ContextSupplier) contextProvider).getContext();
                VersionInfoParcel parcel = ((VersionInfoSupplier) paramsProvider).getVersionInfo();
                ScheduledExecutorService service = (ScheduledExecutorService) schedulerProvider.getValue();
                CacheStore store = (CacheStore) ((ProviderRef) extraProvider).getValue();
                // The cache key is rebuilt from the module's source on every call.
                CacheKey key = CacheKey.of(((CacheModule) configProvider).source.provide());
                TimeSource timeSource = (TimeSource) ((ProviderRef) clientProvider).getValue();
                CacheEvictor evictor = (CacheEvictor) ((ProviderRef) serviceProvider).getValue();
                CachePolicy policy = ((ProviderFactory4) executorProvider).createPolicy();
                return new CacheManager(context, parcel, service, store, key, timeSource, evictor, policy);
            }
        }
    }
}
