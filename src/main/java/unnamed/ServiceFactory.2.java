/*
 * Dependency provider that builds one of many objects on demand, selected by id. Each constructor
 * fixes the id or takes it as an argument, and places its four arguments into the four slots in
 * its own order. getValue then casts the slots back to the types its id expects, pulls their
 * values and wires up the product. Slots are read only inside getValue, so a wrong type for an id
 * fails there with a ClassCastException rather than at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements ProviderSource {
    /**
     * Selects the branch in getValue; ids 0 to 18 have their own branches, and any other id builds
     * a ServiceClient.
     */
    public final int id;
    /**
     * The four slots hold providers, modules or plain holders depending on the id; the constructor
     * that filled them decides their order.
     */
    public final ValueHolder4 provider1;
    public final ValueHolder4 provider2;
    public final ValueHolder4 provider3;
    public final ValueHolder4 provider4;

    /**
     * Fixes id 5: the config module goes to slot 3 and the three refs to slots 1, 2 and 4.
     */
    public ServiceFactory(AdConfigModule configModule, ProviderRef providerRef, ProviderRef providerRef2, ProviderRef providerRef3) {
        this.id = 5;
        this.provider3 = configModule;
        this.provider1 = providerRef;
        this.provider2 = providerRef2;
        this.provider4 = providerRef3;
    }

    /**
     * Fixes id 8; note that the first ref lands in slot 2, not slot 1.
     */
    public ServiceFactory(ProviderRef providerRef, AdapterModule adapterModule, ProviderRef providerRef2, ProviderModule providerModule) {
        this.id = 8;
        this.provider2 = providerRef;
        this.provider3 = adapterModule;
        this.provider1 = providerRef2;
        this.provider4 = providerModule;
    }

    /**
     * Caller-chosen id, with slots filled as 1, 3, 4, 2 in argument order.
     */
    public ServiceFactory(ProviderRef providerRef, ProviderSource source, ProviderSource source2, ProviderRef providerRef2, int id) {
        this.id = id;
        this.provider1 = providerRef;
        this.provider3 = source;
        this.provider4 = source2;
        this.provider2 = providerRef2;
    }

    /**
     * Caller-chosen id, with slots filled as 3, 1, 4, 2 in argument order.
     */
    public ServiceFactory(ProviderSource source, ProviderRef providerRef, ValueHolder4 holder, ProviderRef providerRef2, int id) {
        this.id = id;
        this.provider3 = source;
        this.provider1 = providerRef;
        this.provider4 = holder;
        this.provider2 = providerRef2;
    }

    /**
     * Caller-chosen id, with slots filled as 2, 3, 4, 1 in argument order.
     */
    public ServiceFactory(ValueHolder4 holder, ValueHolder4 holder2, ProviderSource source, ProviderRef providerRef, int id) {
        this.id = id;
        this.provider2 = holder;
        this.provider3 = holder2;
        this.provider4 = source;
        this.provider1 = providerRef;
    }

    /**
     * Caller-chosen id, with slots filled in argument order.
     */
    public ServiceFactory(ValueHolder4 holder1, ValueHolder4 holder2, ValueHolder4 holder3, ValueHolder4 holder4, int id) {
        this.id = id;
        this.provider1 = holder1;
        this.provider2 = holder2;
        this.provider3 = holder3;
        this.provider4 = holder4;
    }

    /**
     * Fixes id 16, which reads slot 3 as a context provider and slot 4 as the version-info source.
     */
    public ServiceFactory(ContextProvider contextProvider, VersionInfoProvider versionInfoProvider, ProviderRef providerRef, ProviderRef providerRef2) {
        this.id = 16;
        this.provider3 = contextProvider;
        this.provider4 = versionInfoProvider;
        this.provider1 = providerRef;
        this.provider2 = providerRef2;
    }

    /**
     * Used by id 1; all four slots must be ProviderRef instances.
     */
    public ScheduledTaskRunner buildServices() {
        return new ScheduledTaskRunner((ScheduledExecutorService) ((ProviderRef) this.provider1).getValue(), (TaskExecutor) ((ProviderRef) this.provider2).getValue(), (EventLogger) ((ProviderRef) this.provider3).getValue(), (SignalRegistry) ((ProviderRef) this.provider4).getValue());
    }

    /**
     * Used by id 14; slot 4 must be a ProviderSource.
     */
    public SignalAggregator buildSignals() {
        return new SignalAggregator((TaskPipeline) ((ProviderRef) this.provider1).getValue(), (ListeningExecutor) this.provider2.getValue(), (SignalSet) this.provider3.getValue(), (SignalProcessor) ((ProviderSource) this.provider4).getValue(), 0);
    }

    @Override
    public final Object getValue() {
        switch (this.id) {
            // Id 0 starts a GENERATE_SIGNALS stage on the pipeline, transforms its output, applies
            // a timeout read from config and returns the future, with a listener attached for
            // completion.
            case 0: {
                TaskPipeline pipeline = (TaskPipeline) ((ProviderRef) this.provider1).getValue();
                // Slot 3 is a SignalModule whose source must be a SignalBuilderFactory; a new
                // builder is created on each call.
                SignalModule signalModule = (SignalModule) this.provider3;
                ListeningExecutor executor = ExecutorHolder2.DEFAULT;
                Dependencies.requireProvided(executor);
                SignalBuilder builder = ((SignalBuilderFactory) signalModule.source).create();
                SignalTransform transform = new SignalTransform(0, executor, builder);
                // Slot 4 must be a RequestModule here; the request's params seed the pipeline
                // stage.
                AdRequestInfo requestInfo = ((RequestModule) this.provider4).buildRequest();
                SignalListener listener = (SignalListener) ((ProviderRef) this.provider2).getValue();
                TaskStage stage = TaskStage.GENERATE_SIGNALS;
                PipelineStep step = pipeline.begin(requestInfo.getParams(), stage).transform(transform);
                ConfigFlag timeoutFlag = ConfigKeys.SIGNAL_TIMEOUT;
                // The flag value must be an Integer, otherwise the cast fails.
                PipelineFuture future = step.withTimeout(((Integer) AppConfig2.INSTANCE.flags.get(timeoutFlag)).intValue()).build();
                IndexedCallback callback = new IndexedCallback(19, listener);
                // The completion callback runs on the same executor the transform uses.
                future.addListener(new FutureCallbackRunner(0, future, callback), executor);
                return future;
            }
            case 1:
                return buildServices();
            case 2: {
                // Id 2 reads slot 3 as a DelegatingSupplier and slot 4 as a ProviderFactory4.
                AdManager adManager = ((DelegatingSupplier) this.provider3).getValue();
                ScheduledExecutorService service = (ScheduledExecutorService) ((ProviderRef) this.provider1).getValue();
                SignalContext signalContext = ((ProviderFactory4) this.provider4).buildResult();
                Clock clock = (Clock) ((ProviderRef) this.provider2).getValue();
                ConfigFlag enabledFlag = ConfigKeys.SCHEDULED_SOURCE_ENABLED;
                // When the enabled flag is false this id yields null instead of a source, so
                // callers must accept null.
                return ((Boolean) AppConfig2.INSTANCE.flags.get(enabledFlag)).booleanValue() ? new ScheduledSignalSource(adManager, service, signalContext, clock) : null;
            }
            // Ids 3, 4, 7 and 11 share one shape: slot 3 is a ContextModule whose context and
            // instance feed a signal source, slot 4 supplies the source list, and the result is a
            // SignalAggregator in mode 0.
            case 3: {
                TaskPipeline pipeline = (TaskPipeline) ((ProviderRef) this.provider1).getValue();
                ListeningExecutor executor = (ListeningExecutor) this.provider2.getValue();
                ContextModule contextModule = (ContextModule) this.provider3;
                Context context = (Context) contextModule.contextProvider.getValue();
                GraphBuilder graphBuilder = (GraphBuilder) contextModule.instanceHolder.instance;
                // Mode 0 sets this source apart from ids 7 and 11, which build ContextSignalSource
                // with modes 1 and 2.
                ContextSignalSource signalSource = new ContextSignalSource(context, graphBuilder, 0);
                SignalSourceList sources = ((SignalSourceModule) this.provider4).create();
                return new SignalAggregator(pipeline, executor, sources, signalSource, 0);
            }
            case 4: {
                TaskPipeline pipeline = (TaskPipeline) ((ProviderRef) this.provider1).getValue();
                ListeningExecutor executor = (ListeningExecutor) this.provider2.getValue();
                ContextModule contextModule = (ContextModule) this.provider3;
                Context context = (Context) contextModule.contextProvider.getValue();
                SignalConfig signalConfig = (SignalConfig) contextModule.instanceHolder.instance;
                // Id 4 differs only in using a ContextSignalReader built from a SignalConfig.
                ContextSignalReader signalReader = new ContextSignalReader(context, signalConfig);
                SignalSourceList sources = ((SignalSourceModule) this.provider4).create();
                return new SignalAggregator(pipeline, executor, sources, signalReader, 0);
            }
            case 5:
                // Id 5 expects the layout set by its fixed constructor: an AdConfigModule in slot
                // 3 and refs in the other slots.
                return new EventCoordinator(((AdConfigModule) this.provider3).createTracker(), (EventQueue) ((ProviderRef) this.provider1).getValue(), (EventStore) ((ProviderRef) this.provider2).getValue(), (EventReporter) ((ProviderRef) this.provider4).getValue());
            case 6:
                // Slot 1 must yield the String passed as the last argument.
                return new SessionBuilder((Clock) this.provider2.getValue(), (TaskBuilder) this.provider3.getValue(), ((SupplierAdapter) this.provider4).getTarget(), (String) ((ProviderRef) this.provider1).getValue());
            case 7: {
                TaskPipeline pipeline = (TaskPipeline) ((ProviderRef) this.provider1).getValue();
                ListeningExecutor executor = (ListeningExecutor) this.provider2.getValue();
                ContextModule contextModule = (ContextModule) this.provider3;
                Context context = (Context) contextModule.contextProvider.getValue();
                SignalOptions signalOptions = (SignalOptions) contextModule.instanceHolder.instance;
                ContextSignalSource signalSource = new ContextSignalSource(context, signalOptions, 1);
                SignalSourceList sources = ((SignalSourceModule) this.provider4).create();
                return new SignalAggregator(pipeline, executor, sources, signalSource, 0);
            }
            case 8: {
                // Id 8 expects the layout of the fixed id-8 constructor, and both state values are
                // passed to Dependencies.requireProvided before use.
                ActivityTracker tracker = (ActivityTracker) this.provider2.getValue();
                ActivityState activityState = (ActivityState) ((AdapterModule) this.provider3).source.value;
                Dependencies.requireProvided(activityState);
                FeatureFlags featureFlags = (FeatureFlags) ((ProviderRef) this.provider1).getValue();
                AdapterState adapterState = (AdapterState) ((ProviderModule) this.provider4).provider.getValue();
                Dependencies.requireProvided(adapterState);
                return new AdapterCoordinator(tracker, activityState, featureFlags, adapterState);
            }
            case 9:
                // Ids 9 and 10 both build a task list from a SignalModule, kept in slot 2 and slot
                // 3 respectively.
                return new SnapshotUploader(((ContextProvider) this.provider1).getContext(), ((SignalModule) this.provider2).createTaskList(), ((ProviderFactory6) this.provider3).buildSnapshot(), (PendingTasks) ((CachedProvider) this.provider4).getValue());
            case 10:
                // Slot 1 is an AdConfigModule whose held source value must be a String.
                return new PendingRequest((String) ((AdConfigModule) this.provider1).source.value, (PendingTasks) ((CachedProvider) this.provider2).getValue(), ((SignalModule) this.provider3).createTaskList(), (Dispatcher) this.provider4.getValue());
            case 11: {
                TaskPipeline pipeline = (TaskPipeline) ((ProviderRef) this.provider1).getValue();
                ListeningExecutor executor = (ListeningExecutor) this.provider2.getValue();
                ContextModule contextModule = (ContextModule) this.provider3;
                Context context = (Context) contextModule.contextProvider.getValue();
                SignalSettings signalSettings = (SignalSettings) contextModule.instanceHolder.instance;
                ContextSignalSource signalSource = new ContextSignalSource(context, signalSettings, 2);
                SignalSourceList sources = ((SignalSourceModule) this.provider4).create();
                return new SignalAggregator(pipeline, executor, sources, signalSource, 0);
            }
            // Ids 12, 13 and 16 all take the context from a ContextProvider in slot 3.
            case 12:
                return new UploadManager((UploadQueue) ((ProviderRef) this.provider1).getValue(), (Dispatcher) ((ProviderRef) this.provider2).getValue(), ((ContextProvider) this.provider3).getContext(), ((DelegatingSupplier) this.provider4).getValue());
            case 13:
                return new ViewReporter(((ContextProvider) this.provider3).getContext(), (ViewTracker) ((ProviderRef) this.provider1).getValue(), (Transport) this.provider4.getValue(), (Dispatcher) ((ProviderRef) this.provider2).getValue());
            case 14:
                return buildSignals();
            case 15:
                // Id 15 is the only branch that builds a SignalAggregator in mode 1, and it reads
                // slot 3 as a ValueProvider rather than a ProviderRef.
                return new SignalAggregator((TaskPipeline) ((ProviderRef) this.provider1).getValue(), (ListeningExecutor) this.provider2.getValue(), (SignalStore) ((ValueProvider) this.provider3).source.current, new CameraOutputBase(28, (SignalOptions) ((DelegateFactory) this.provider4).holder.instance), 1);
            case 16: {
                Context context = ((ContextProvider) this.provider3).getContext();
                VersionInfoParcel versionInfo = ((VersionInfoProvider) this.provider4).getVersionInfo();
                // The IndexedFactory is built fresh on every call instead of coming from a slot.
                return new AdSettings(context, versionInfo, (AdStorage) ((ProviderRef) this.provider1).getValue(), new IndexedFactory(6, (byte) 0), (RequestSigner) ((ProviderRef) this.provider2).getValue());
            }
            case 17:
                // Slot 3 here is a ProviderFactory4, the same type id 2 expects in slot 4.
                return new CachedSignalSource((SignalCache) ((ProviderRef) this.provider1).getValue(), ((ProviderFactory4) this.provider3).buildResult(), ((ContextProvider) this.provider4).getContext(), (Clock) ((ProviderRef) this.provider2).getValue());
            case 18: {
                // Id 18 wraps slots 2, 3 and 1 through ProviderRef.lazyOf and takes the executor
                // straight from an InstanceFactory instance in slot 4.
                LazyValue first = ProviderRef.lazyOf((SetProviderRef) this.provider2);
                LazyValue second = ProviderRef.lazyOf((SetProviderRef) this.provider3);
                ExecutorService executorService = (ExecutorService) ((InstanceFactory) this.provider4).instance;
                LazyValue third = ProviderRef.lazyOf((ProviderRef) this.provider1);
                return new LazyLoaderBundle(first, second, executorService, third);
            }
            default: {
                ProviderRef providerRef = (ProviderRef) this.provider3;
                ProviderRef providerRef2 = (ProviderRef) this.provider2;
                LazyValue first = ProviderRef.lazyOf((ProviderRef) this.provider1);
                LazyValue second = ProviderRef.lazyOf(providerRef2);
                LazyValue third = ProviderRef.lazyOf(providerRef);
                // The manifest config is fetched twice, once for the primary value and once for
                // the secondary.
                ManifestProvider manifestProvider = (ManifestProvider) this.provider4.getValue();
                return new ServiceClient(first, second, third, manifestProvider.getConfig().getPrimary(), manifestProvider.getConfig().getSecondary());
            }
        }
    }
}
