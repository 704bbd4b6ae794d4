/*
 * Keeps an app component, a context and a preference store, and at construction builds one
 * provider reference from two value factories, one wrapping this graph and one wrapping the store,
 * so the provider can reach both; self always points to this instance.
 */
package unnamed;

import android.content.Context;

public final class DependencyGraph {
    public final AppComponent appComponent;
    public final Context context;
    public final PreferenceStore preferenceStore;
    public final ProviderRef providerRef;
    public final DependencyGraph self = this;

    public DependencyGraph(AppComponent appComponent, Context context, PreferenceStore preferenceStore) {
        this.appComponent = appComponent;
        this.context = context;
        this.preferenceStore = preferenceStore;
        ValueFactory selfFactory = ValueFactory.create(this);
        ValueFactory storeFactory = ValueFactory.create(preferenceStore);
        WrappedFactory wrappedFactory = new WrappedFactory(storeFactory, 0);
        this.providerRef = ProviderRef.of(new ProviderFactory2(selfFactory, wrappedFactory, 21));
    }
}
