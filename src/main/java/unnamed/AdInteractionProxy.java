/*
 * Relays rewarded-ad adapter callbacks to whichever listener objects are currently attached
 * through three public fields. Display, click, reward and video events go to the AdEventDispatcher
 * in delegateAd. Load results go to the LoadCallback stored by setLoadCallback, and initialization
 * results use the RequestContext in adLoader. Each callback is synchronized on this proxy and
 * copies its field into a local before the null check. A callback that arrives while its field is
 * unset does nothing and does not throw.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcct;

public final class AdInteractionProxy extends AdBinderStub
        implements RewardedAdListener {

    /**
     * Receives display, click, reward and video events; while null, those events are ignored.
     */
    public AdEventDispatcher delegateAd;
    public LoadCallback rewardCallback;
    public RequestContext adLoader;

    @Override
    public final synchronized void onAdClosed(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.onAdClosed(adapter);
    }

    @Override
    public final synchronized void onAdOpened(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.openListener.onOpened();
    }

    @Override
    public final synchronized void setLoadCallback(LoadCallback callback) {
        this.rewardCallback = callback;
    }

    @Override
    public final synchronized void onVideoCompleted() {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null) {
            dispatcher.videoListener.onCompleted();
        }
    }

    @Override
    public final synchronized void onRewardedWithoutItem(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.rewardListener.onReward(null);
    }

    @Override
    public final synchronized void onRewarded(final WrappedObject adapter, final zzcct rewardItem) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.rewardListener.onReward(rewardItem);
    }

    @Override
    public final synchronized void onAdClicked(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.clickListener.onClicked();
    }

    @Override
    public final synchronized void onVideoStarted(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.rewardListener.onStarted();
    }

    @Override
    public final synchronized void onAdLeftApplication(final WrappedObject adapter) {
        final AdEventDispatcher dispatcher = this.delegateAd;
        if (dispatcher != null)
            dispatcher.videoListener.onEvent(Listener.releaser);
    }

    @Override
    public final synchronized void onAdFailedToLoad(final WrappedObject adapter, final int n) {
        final LoadCallback rewardCallback = this.rewardCallback;
        if (rewardCallback != null) {
            // The adapter's error code is passed on unchanged.
            rewardCallback.onFailure(n);
        }
    }

    @Override
    public final synchronized void onInitializationFailed() {
        final RequestContext adLoader = this.adLoader;
        if (adLoader != null) {
            final String adapterName = ((AdapterInfo) adLoader.adapterInfo).name;
            // An initialization failure is only logged with the adapter name; rewardCallback is
            // not told.
            Logger3.log("Fail to initialize adapter ".concat(String.valueOf(adapterName)));
        }
    }

    @Override
    public final synchronized void onAdLoaded(final WrappedObject adapter) {
        final LoadCallback rewardCallback = this.rewardCallback;
        if (rewardCallback != null) {
            // The future is completed with null while holding the callback's own monitor, on top
            // of this proxy's lock already held by the synchronized method.
            synchronized (rewardCallback) {
                ((SettableListenableFuture) rewardCallback.result).set(null);
            }
        }
    }

    @Override
    public final synchronized void onInitializationSucceeded(final WrappedObject adapter) {
        final RequestContext adLoader = this.adLoader;
        if (adLoader != null) {
            final AdapterInfo adapterInfo = (AdapterInfo) adLoader.adapterInfo;
            final StateRegistry stateRegistry = (StateRegistry) adLoader.registry;
            final AdSignal adSignal = (AdSignal) adLoader.signal;
            // Success does not notify anyone directly: a task built from the loader's signal,
            // registry and adapter info is queued on the loader's executor, so that work runs
            // outside this synchronized call.
            final TaskRunnable task = new TaskRunnable(29, adSignal, stateRegistry, adapterInfo);
            ((ExecutorBundle) adLoader.executorHolder).executor.execute(task);
        }
    }
}
