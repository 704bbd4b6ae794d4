/*
 * A factory that builds one of three signal objects on each getValue call, chosen by index. Every
 * dependency is taken from the held providers at call time. Index 0 builds an AdSignalsFactory;
 * index 1 and every other index build an AdSignalsGenerator around a different provider object.
 * The same fields play different roles per case, so the providers must be wired to match the index
 * chosen.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class ProviderSwitch implements ProviderSource {
    /**
     * 0 selects the factory case, 1 the SignalsProviderA case, and any other value, such as 2 or
     * -1, the default SignalsProviderB case.
     */
    public final int index;
    public final ValueProvider contextProvider;
    public final ValueHolder4 executorProvider;
    public final SupplierAdapter prefsProvider;
    public final ValueHolder4 versionInfoProvider;
    public final InstanceHolder holderProvider;
    public final ValueProvider settingsProvider;
    public final ValueHolder4 storageProvider;
    public final ValueProvider repositoryProvider;
    public final ValueHolder4 sessionProvider;

    /**
     * Takes an explicit index. For indexes other than 0, executorProvider must be a
     * VersionInfoSupplier and versionInfoProvider must yield an Executor, because the later cases
     * read them in swapped roles.
     */
    public ProviderSwitch(ValueProvider contextProvider, ValueHolder4 executorProvider, SupplierAdapter prefsProvider, ValueHolder4 versionInfoProvider, InstanceHolder holderProvider, ValueProvider settingsProvider, ValueHolder4 storageProvider, ValueProvider repositoryProvider, ValueHolder4 sessionProvider, int i) {
        this.index = i;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.holderProvider = holderProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Always selects case 0. Its parameter types match how that case reads the fields:
     * executorProvider yields the Executor, and versionInfoProvider is the VersionInfoSupplier.
     */
    public ProviderSwitch(InstanceHolder holderProvider, ValueProvider contextProvider, ValueProvider executorProvider, ValueProvider settingsProvider, SupplierAdapter prefsProvider, VersionInfoSupplier versionInfoProvider, ValueProvider storageProvider, ValueProvider repositoryProvider, ValueProvider sessionProvider) {
        this.index = 0;
        this.holderProvider = holderProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object getValue() {
        int index = this.index;
        ValueHolder4 sessionProvider = this.sessionProvider;
        ValueProvider repositoryProvider = this.repositoryProvider;
        ValueHolder4 storageProvider = this.storageProvider;
        ValueProvider settingsProvider = this.settingsProvider;
        InstanceHolder holderProvider = this.holderProvider;
        ValueHolder4 versionInfoProvider = this.versionInfoProvider;
        SupplierAdapter prefsProvider = this.prefsProvider;
        ValueHolder4 executorProvider = this.executorProvider;
        ValueProvider contextProvider = this.contextProvider;

        // No result is cached: each call queries every provider again and allocates a new object
        // and a new ClockSource.
        switch (index) {
            case 0:
                // holderProvider is read through its instance field rather than a getter. Its
                // cast, GraphBuilder here, differs in each case.
                GraphBuilder graphBuilder = (GraphBuilder) holderProvider.instance;
                Context context = (Context) contextProvider.getValue();
                Executor executor = (Executor) executorProvider.getValue();
                SignalsSettings settings = (SignalsSettings) settingsProvider.getValue();
                RequestConfig adRequest = prefsProvider.getTarget();
                // In this case versionInfoProvider is cast to VersionInfoSupplier. A holder of
                // another type fails here with ClassCastException.
                VersionInfoParcel parcel = ((VersionInfoSupplier) versionInfoProvider).getVersionInfo();
                ClockSource clock = new ClockSource();
                SignalsCache cache = (SignalsCache) storageProvider.getValue();
                ReportStore store = (ReportStore) repositoryProvider.getValue();
                SignalsLock tracker = (SignalsLock) sessionProvider.getValue();

                return new AdSignalsFactory(graphBuilder, executor, settings, adRequest, parcel, clock, cache, store, tracker);
            // Unlike case 0, the context is passed into the generator.
            case 1:
                Context context2 = (Context) contextProvider.getValue();
                // Roles are swapped from case 0: executorProvider supplies the version info, and
                // versionInfoProvider supplies the Executor just below.
                VersionInfoParcel parcel2 = ((VersionInfoSupplier) executorProvider).getVersionInfo();
                RequestConfig adRequest2 = prefsProvider.getTarget();
                Executor executor2 = (Executor) versionInfoProvider.getValue();
                SignalsProviderA providerA = (SignalsProviderA) holderProvider.instance;
                SignalsSettings settings2 = (SignalsSettings) settingsProvider.getValue();
                ClockSource clock2 = new ClockSource();
                SignalsCache cache2 = (SignalsCache) storageProvider.getValue();
                ReportStore store2 = (ReportStore) repositoryProvider.getValue();
                SignalsLock tracker2 = (SignalsLock) sessionProvider.getValue();

                return new AdSignalsGenerator(context2, parcel2, adRequest2, executor2, providerA, settings2, clock2, cache2, store2, tracker2);
            // Catches every index except 0 and 1. It reads the same fields as case 1 but casts the
            // held instance to SignalsProviderB.
            default:
                Context context3 = (Context) contextProvider.getValue();
                VersionInfoParcel parcel3 = ((VersionInfoSupplier) executorProvider).getVersionInfo();
                RequestConfig adRequest3 = prefsProvider.getTarget();
                Executor executor3 = (Executor) versionInfoProvider.getValue();
                SignalsProviderB providerB = (SignalsProviderB) holderProvider.instance;
                SignalsSettings settings3 = (SignalsSettings) settingsProvider.getValue();
                ClockSource clock3 = new ClockSource();
                SignalsCache cache3 = (SignalsCache) storageProvider.getValue();
                ReportStore store3 = (ReportStore) repositoryProvider.getValue();
                SignalsLock tracker3 = (SignalsLock) sessionProvider.getValue();

                return new AdSignalsGenerator(context3, parcel3, adRequest3, executor3, providerB, settings3, clock3, cache3, store3, tracker3);
        }
    }
}
