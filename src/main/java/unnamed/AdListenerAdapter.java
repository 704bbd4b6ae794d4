/*
 * Forwards ad lifecycle and app-event notifications to the remote callback held by a
 * RemoteAdDelegate. Five of the handlers follow one pattern: cast the stored listener to
 * RemoteAdDelegate, check that the call runs on the main thread, log the event, then invoke one
 * method on the delegate's callback cast to AdCallback. A RemoteException from that call is logged
 * rather than propagated. Failed loads differ: they go straight to the delegate's
 * notifyFailedToLoad. The constructor ignores its AbstractAdViewAdapter argument and keeps only
 * the delegate, so every handler needs that delegate to be a RemoteAdDelegate or it throws
 * ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdListenerAdapter extends ListenerBase implements AdListenerCallbacks, AppEventCallbacks {

    /**
     * Declared as AdDelegate but read only through a cast to RemoteAdDelegate.
     */
    public final AdDelegate listener;

    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, AdDelegate mediationBannerListener) {
        listener = mediationBannerListener;
    }

    @Override
    public final void onAdClosed() {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        // A null listener passes the cast but makes getClass() throw NullPointerException here,
        // before the thread check or any logging.
        callback.getClass();
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.info("Adapter called onAdClosed.");
        // The remote method can fail with RemoteException; the catch logs it and returns normally,
        // so the event is dropped rather than propagated.
        try {
            ((AdCallback) callback.callback).onAdStop();
        } catch (final RemoteException e) {
            AdLogger.error(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void onAdFailedToLoad(mw1 adError) {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        // Unlike the other handlers, this does no thread check or logging here; the error object
        // goes to the delegate unchanged.
        callback.notifyFailedToLoad(adError);
    }

    @Override
    public final void onAdLoaded() {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        callback.getClass();
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.info("Adapter called onAdLoaded.");
        // The loaded event is delivered as onAdResume on the remote callback.
        try {
            ((AdCallback) callback.callback).onAdResume();
        } catch (final RemoteException e) {
            AdLogger.error(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void onAdOpened() {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        callback.getClass();
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.info("Adapter called onAdOpened.");
        try {
            ((AdCallback) callback.callback).onAdReady();
        } catch (final RemoteException e) {
            AdLogger.error(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void onAppEvent(final String name, final String info) {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        callback.getClass();
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.info("Adapter called onAppEvent.");
        // Both strings are passed through in the same order to onAdErrorMessage.
        try {
            ((AdCallback) callback.callback).onAdErrorMessage(name, info);
        } catch (final RemoteException e) {
            AdLogger.error(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void onAdClicked() {
        RemoteAdDelegate callback = (RemoteAdDelegate) listener;
        callback.getClass();
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdLogger.info("Adapter called onAdClicked.");
        try {
            ((AdCallback) callback.callback).onAdStart();
        } catch (final RemoteException e) {
            AdLogger.error(e, "#007 Could not call remote method.");
        }
    }
}
