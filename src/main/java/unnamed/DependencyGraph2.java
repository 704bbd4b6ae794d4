/*
 * Wires a graph of providers and builds components from it. The first constructor wraps numbered
 * SwitchingProvider instances and three MappingFunction placeholders; the second composes
 * factories through Provider3.of, sharing one ContextHolder2 and the WorkDao among them.
 * createController, createEngine and createLogger read the fields back and cast them to Provider3,
 * ApplicationHolder and WorkDao, the types the second constructor stores. createController calls
 * both createEngine and createLogger, so one call queries many providers several times.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class DependencyGraph2 {
    /**
     * All fields are typed Object and get their real type from casts at each use; what each holds
     * depends on which constructor ran.
     */
    public final Object context;
    public final Object schedulerProvider;
    public final Object repositoryProvider;
    public final Object requestorProvider;
    public final Object primaryCache;
    public final Object secondaryCache;
    public final Object tertiaryCache;
    public final Object clockProvider;
    public final Object storeProvider;
    public final Object metricsProvider;
    public final Object executorProvider;
    public final Object networkProvider;
    public final Object settingsProvider;
    public final Object sessionProvider;
    public final Object configProvider;
    public final Object controllerProvider;
    public final Object eventBus;
    public final Object engineProvider;
    public final Object contextProvider;

    /**
     * Each SwitchingProvider gets an id, the value 5, the module and this graph, so the graph is
     * handed out before all fields are set. Ids 0 to 17 are each used exactly once across the
     * eighteen providers.
     */
    public DependencyGraph2(Module module, ConfirmListener confirmListener) {
        this.context = confirmListener;
        this.eventBus = ProviderFactory.wrap(new SwitchingProvider(2, 5, module, this));
        this.engineProvider = ProviderFactory.wrap(new SwitchingProvider(1, 5, module, this));
        this.contextProvider = ProviderFactory.wrap(new SwitchingProvider(4, 5, module, this));
        // The three placeholders exist before their delegates, so they can be stored in fields now
        // and bound to providers later with setDelegate.
        this.primaryCache = new MappingFunction(6, false);
        this.secondaryCache = new MappingFunction(6, false);
        this.tertiaryCache = new MappingFunction(6, false);
        this.clockProvider = ProviderFactory.wrap(new SwitchingProvider(9, 5, module, this));
        // Delegates are bound in the order tertiary (id 8), secondary (id 7), then primary (id 3)
        // further down, after providers 5 and 6 have been wrapped.
        MappingFunction.setDelegate((MappingFunction) this.tertiaryCache, ProviderFactory.wrap(new SwitchingProvider(8, 5, module, this)));
        MappingFunction.setDelegate((MappingFunction) this.secondaryCache, ProviderFactory.wrap(new SwitchingProvider(7, 5, module, this)));
        this.storeProvider = ProviderFactory.wrap(new SwitchingProvider(10, 5, module, this));
        this.metricsProvider = ProviderFactory.wrap(new SwitchingProvider(11, 5, module, this));
        this.executorProvider = ProviderFactory.wrap(new SwitchingProvider(6, 5, module, this));
        this.requestorProvider = ProviderFactory.wrap(new SwitchingProvider(5, 5, module, this));
        MappingFunction.setDelegate((MappingFunction) this.primaryCache, ProviderFactory.wrap(new SwitchingProvider(3, 5, module, this)));
        this.networkProvider = ProviderFactory.wrap(new SwitchingProvider(13, 5, module, this));
        this.settingsProvider = ProviderFactory.wrap(new SwitchingProvider(14, 5, module, this));
        this.sessionProvider = ProviderFactory.wrap(new SwitchingProvider(12, 5, module, this));
        this.schedulerProvider = ProviderFactory.wrap(new SwitchingProvider(15, 5, module, this));
        this.repositoryProvider = ProviderFactory.wrap(new SwitchingProvider(17, 5, module, this));
        this.configProvider = ProviderFactory.wrap(new SwitchingProvider(16, 5, module, this));
        this.controllerProvider = ProviderFactory.wrap(new SwitchingProvider(0, 5, module, this));
    }

    /**
     * Builds every provider with Provider3.of around a factory; several intermediate providers are
     * shared between consumers, so the order of the statements follows their dependencies.
     */
    public DependencyGraph2(ApplicationHolder applicationHolder, DependencyDao dependencyDao, TaggedHolder taggedHolder, WorkDao workDao, ResourceHolder resourceHolder) {
        // Later read by createEngine and createController for its Android context.
        this.context = applicationHolder;
        // Stores the WorkDao itself rather than a provider; createLogger casts this field back to
        // WorkDao to read its value.
        this.eventBus = workDao;
        Provider3 engine = Provider3.of(new StoreFactory(11, workDao));
        this.engineProvider = engine;
        Provider3 contextStore = Provider3.of(new ClockFactory(12));
        this.contextProvider = contextStore;
        // This ContextHolder2 is passed to most factories below, so they all share the same
        // holder.
        ContextHolder2 holder = new ContextHolder2(8, applicationHolder);
        Provider3 clock = Provider3.of(new SettingsFactory(workDao));
        this.clockProvider = clock;
        Provider3 store = Provider3.of(new MetricsFactory(15, workDao));
        this.storeProvider = store;
        // Groups the holder, context store, clock and store providers for the AppComponent built
        // below.
        ProviderBundle bundle = new ProviderBundle(holder, contextStore, clock, store);
        Provider3 roleHandler = Provider3.of(new MultiRoleHandler(26, holder, clock, false));
        Provider3 metrics = Provider3.of(new NetworkFactory(8, workDao));
        this.metricsProvider = metrics;
        FactoryHolder storeFactory = new FactoryHolder(7, store);
        // Two repository chains are built from the same inputs, differing only in the helper
        // (roleHandler here, multiHolder below) and the trailing flag (1 here, 0 below); each
        // feeds its own ControllerFactory, with trailing values 3 and 1.
        Provider3 repository = Provider3.of(new RepositoryFactory(resourceHolder, holder, roleHandler, metrics, engine, storeFactory, clock, 1));
        Provider3 executor = Provider3.of(new TaggedFactory(12, taggedHolder));
        this.executorProvider = executor;
        Provider3 controller = Provider3.of(new ControllerFactory(holder, contextStore, repository, executor, store, 3));
        Provider3 multiHolder = Provider3.of(new MultiHolder(22, holder, clock));
        Provider3 secondRepository = Provider3.of(new RepositoryFactory(resourceHolder, holder, multiHolder, metrics, engine, storeFactory, clock, 0));
        Provider3 secondController = Provider3.of(new ControllerFactory(holder, contextStore, secondRepository, executor, store, 1));
        // This AppComponent is exposed only through the FactoryHolder stored in requestorProvider,
        // which createEngine casts to StorageProvider.
        AppComponent component = new AppComponent(holder, engine, bundle, controller, secondController, roleHandler, multiHolder, storeFactory, metrics, executor, store);
        this.requestorProvider = Provider3.of(new FactoryHolder(9, component));
        this.networkProvider = Provider3.of(new NetworkFactory(7, dependencyDao));
        this.settingsProvider = Provider3.of(new ContextHolder2(9, workDao));
        this.sessionProvider = Provider3.of(new Lazies(11, workDao));
        Provider3 scheduler = Provider3.of(new SchedulerFactory(resourceHolder, holder, clock));
        // The scheduler chain wraps the NoOpSupplier provider in a LazyWrapper; the result is
        // stored as schedulerProvider and shared by SendEvent and the controllers below.
        Provider3 noOp = Provider3.of(NoOpSupplier.INSTANCE);
        Provider3 schedulers = Provider3.of(new LazyWrapper(8, noOp));
        this.schedulerProvider = schedulers;
        this.repositoryProvider = Provider3.of(new SendEvent(scheduler, schedulers, executor));
        this.configProvider = Provider3.of(new ValueFactory(10, dependencyDao));
        // Built directly rather than through Provider3.of, and stored as the first binding.
        ControllerFactory plainController = new ControllerFactory(holder, schedulers, contextStore, clock, executor, 0);
        Provider3 payload = Provider3.of(new TaggedPayload(24, holder, clock, false));
        // Mirrors the repository pair above: payload versus eventQueue as helper, with trailing
        // flags 1 and 0.
        Provider3 receiver = Provider3.of(new ReceiverFactory(resourceHolder, holder, payload, metrics, engine, storeFactory, clock, 1));
        Provider3 thirdController = Provider3.of(new ControllerFactory(holder, schedulers, contextStore, receiver, executor, 2));
        Provider3 eventQueue = Provider3.of(new EventQueue(26, holder, clock));
        Provider3 secondReceiver = Provider3.of(new ReceiverFactory(resourceHolder, holder, eventQueue, metrics, engine, storeFactory, clock, 0));
        Provider3 componentCache = Provider3.of(new ComponentCache(holder, schedulers, contextStore, secondReceiver, executor, store));
        // All ten binding fields are set before the set is handed to StateFactory for
        // controllerProvider.
        BindingSet bindings = new BindingSet();
        bindings.kind = engine;
        bindings.first = plainController;
        bindings.second = thirdController;
        bindings.third = componentCache;
        bindings.fourth = payload;
        bindings.fifth = eventQueue;
        bindings.sixth = storeFactory;
        bindings.seventh = metrics;
        bindings.eighth = executor;
        bindings.ninth = store;
        this.controllerProvider = Provider3.of(new StateFactory(11, bindings));
        // The three caches are assigned last; no provider in this constructor takes them as input.
        this.primaryCache = Provider3.of(new ConfigFactory(24, workDao, holder, false));
        this.secondaryCache = Provider3.of(new ValueFactory(11, workDao));
        this.tertiaryCache = Provider3.of(new ListFactory(taggedHolder));
    }

    /**
     * Collects values from the providers, then fills a fresh AppComponent field by field.
     */
    public AppComponent createController() {
        Provider3 engine = (Provider3) this.engineProvider;
        Context context = ((ApplicationHolder) this.context).context;
        // The context check runs before any provider is queried.
        Checks.check(context);
        EngineService engineService = (EngineService) engine.get();
        ContextStore contextStore = (ContextStore) ((Provider3) this.contextProvider).get();
        Scheduler2 scheduler = (Scheduler2) ((Provider3) this.controllerProvider).get();
        Provider3 schedulers = (Provider3) this.schedulerProvider;
        // Builds a complete ComponentBuilder, querying many of the same providers again.
        ComponentBuilder componentBuilder = createEngine();
        ChecksumKeys checksumKeys = (ChecksumKeys) schedulers.get();
        ValueWrapper primaryValue = (ValueWrapper) ((Provider3) this.primaryCache).get();
        Executor executor = (Executor) ((Provider3) this.executorProvider).get();
        ValueWrapper clockValue = (ValueWrapper) ((Provider3) this.clockProvider).get();
        TaskScheduler taskScheduler = (TaskScheduler) ((Provider3) this.metricsProvider).get();
        ValueWrapper secondaryValue = (ValueWrapper) ((Provider3) this.secondaryCache).get();
        Provider3 store = (Provider3) this.storeProvider;
        // createLogger can return null, in which case the component holds a null resultHolder.
        ResultHolder resultHolder = createLogger();
        Preferences preferences = (Preferences) store.get();
        Executor secondaryExecutor = (Executor) ((Provider3) this.tertiaryCache).get();
        // The component gets a new ContextHolder2, not the holder shared by the second
        // constructor's factories.
        AppComponent component = new AppComponent();
        component.holder = new ContextHolder2();
        component.context = context;
        component.scheduler = scheduler;
        component.componentBuilder = componentBuilder;
        component.executor = executor;
        component.secondaryExecutor = secondaryExecutor;
        component.clockValue = clockValue;
        component.taskScheduler = taskScheduler;
        component.cacheValue = secondaryValue;
        component.resultHolder = resultHolder;
        component.preferences = preferences;
        return component;
    }

    /**
     * Builds a ServiceConfig and a ComponentBuilder from the providers. metrics, session,
     * executors and stores are each queried twice, once for the config and once for the builder;
     * whether both calls yield the same object depends on Provider3.
     */
    public ComponentBuilder createEngine() {
        Provider3 contextStores = (Provider3) this.contextProvider;
        ApplicationHolder application = (ApplicationHolder) this.context;
        Context context = application.context;
        Checks.check(context);
        ContextStore contextStore = (ContextStore) contextStores.get();
        StorageProvider storageProvider = (StorageProvider) ((Provider3) this.requestorProvider).get();
        Provider3 metrics = (Provider3) this.metricsProvider;
        TaskScheduler taskScheduler = (TaskScheduler) metrics.get();
        Provider3 network = (Provider3) this.networkProvider;
        Context configContext = application.context;
        // The same application context is checked a second time before it is stored in the
        // ServiceConfig.
        Checks.check(configContext);
        ClockProvider clockProvider = (ClockProvider) network.get();
        TaskScheduler configScheduler = (TaskScheduler) metrics.get();
        SettingsStore settingsStore = (SettingsStore) ((Provider3) this.settingsProvider).get();
        Provider3 session = (Provider3) this.sessionProvider;
        ValueWrapper configSessionValue = (ValueWrapper) session.get();
        Collector collector = (Collector) ((Provider3) this.repositoryProvider).get();
        Provider3 executors = (Provider3) this.executorProvider;
        Executor configExecutor = (Executor) executors.get();
        Provider3 stores = (Provider3) this.storeProvider;
        Preferences configPreferences = (Preferences) stores.get();
        // Each call gets a ServiceConfig with a new empty HashMap as its cache.
        ServiceConfig serviceConfig = new ServiceConfig();
        serviceConfig.cache = new HashMap<>();
        serviceConfig.context = configContext;
        serviceConfig.clockProvider = clockProvider;
        serviceConfig.taskScheduler = configScheduler;
        serviceConfig.settingsStore = settingsStore;
        serviceConfig.sessionValue = configSessionValue;
        serviceConfig.collector = collector;
        serviceConfig.executor = configExecutor;
        serviceConfig.preferences = configPreferences;
        new ContextHolder2();
        new HashMap<>();
        ValueWrapper configValue = (ValueWrapper) ((Provider3) this.configProvider).get();
        ValueWrapper sessionValue = (ValueWrapper) session.get();
        EngineService engineService = (EngineService) ((Provider3) this.engineProvider).get();
        Preferences preferences = (Preferences) stores.get();
        Scheduler2 scheduler = (Scheduler2) ((Provider3) this.controllerProvider).get();
        ValueWrapper clockValue = (ValueWrapper) ((Provider3) this.clockProvider).get();
        Executor executor = (Executor) executors.get();
        // A new helper and builder are created on every call; nothing is reused between calls.
        MultiPurposeHelper helper = new MultiPurposeHelper(28);
        ComponentBuilder builder = new ComponentBuilder(0);
        builder.context = context;
        builder.contextStore = contextStore;
        builder.storageProvider = storageProvider;
        builder.taskScheduler = taskScheduler;
        builder.serviceConfig = serviceConfig;
        builder.configValue = configValue;
        builder.sessionValue = sessionValue;
        builder.engineService = engineService;
        builder.preferences = preferences;
        builder.clockValue = clockValue;
        builder.executor = executor;
        builder.helper = helper;
        return builder;
    }

    /**
     * All three providers are queried up front, even on branches that do not use their values.
     */
    public ResultHolder createLogger() {
        Scheduler2 scheduler = (Scheduler2) ((Provider3) this.controllerProvider).get();
        // Reads the WorkDao's value directly; only the second constructor stores a WorkDao in
        // eventBus.
        ValueWrapper holder = (ValueWrapper) ((WorkDao) this.eventBus).value;
        Executor executor = (Executor) ((Provider3) this.executorProvider).get();
        Preferences preferences = (Preferences) ((Provider3) this.storeProvider).get();
        // Three outcomes: unresolved gives a PublicKeyManager; resolved with a null value gives a
        // MultiHolder over preferences and executor; resolved with a non-null value logs and
        // returns null.
        if (holder.isResolved()) {
            if (holder.getValue() == null) {
                return new MultiHolder(23, preferences, executor);
            }
            Logger6.log();
            return null;
        }
        return new PublicKeyManager(12, (byte) 0);
    }
}
