/*
 * Creates a ViewState for an ad request. It fills a shared StateStore with the request, its
 * bundle, a callback task and, when a settings flag is set, the feature flags. It then builds a
 * dependency graph over that store and resolves the state from it. The store is written before the
 * graph is built, so the graph reads the values from this call.
 */
package unnamed;

import android.os.Bundle;

public final class RequestFactory extends FragmentBase {
    public final AppComponent appComponent;
    public final StateStore stateStore;
    public final Dependencies dependencies;
    public final RouteCallbacks routeCallbacks;
    public final FeatureFlags featureFlags;

    public RequestFactory(AppComponent appComponent, StateStore stateStore, Dependencies dependencies,
                          RouteCallbacks routeCallbacks, FeatureFlags featureFlags) {
        this.appComponent = appComponent;
        this.stateStore = stateStore;
        this.dependencies = dependencies;
        this.routeCallbacks = routeCallbacks;
        this.featureFlags = featureFlags;
    }

    @Override
    public final ViewState create(AdRequest adRequest, Bundle adConf, StateRegistry dismissCb, AdSignal adListener) {
        // The store is a field, so each create call overwrites the values left by the previous
        // call.
        StateStore store = this.stateStore;

        // Store initial parameters
        store.first = adRequest;
        store.second = adConf;

        store.callback = new SessionTask(24, adListener, dismissCb, this.routeCallbacks);

        FlagKey adsFeatureFlag = FlagKeys.v4;
        // Unboxing throws NullPointerException if the flag lookup returns null.
        boolean sendFeatureFlags = (Boolean) SdkSettings.current.flags.get(adsFeatureFlag);
        if (sendFeatureFlags) {
            store.featureFlags = this.featureFlags;
        }

        AppComponent viewModelComponentBuilder
                = this.appComponent.parent;
        // Each call wraps the same store and builds a new graph.
        ComponentCache store2 = new ComponentCache(store);
        Dependencies param = this.dependencies;

        BuilderChecks.require(param, Dependencies.class);
        Factory appLanguages = new GraphBuilder(
                viewModelComponentBuilder,
                new ElementConverter(16),
                param,
                store2,
                new Lazies(1),
                null,
                null
        ).build();

        // Resolves the graph's own state object into the returned view state.
        ViewState viewState = appLanguages.resolve(appLanguages.state());
        return viewState;
    }
}
