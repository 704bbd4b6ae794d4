/*
 * Wraps a remote ad service obtained from the parent of the given app component. It forwards load
 * and show requests to that service and attaches callbacks that each hold this wrapper. Every
 * remote call catches RemoteException, logs it with a fixed message and returns, so callers never
 * see the failure. onAdClosed does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzm;

public final class AdLoaderCallbackWrapper implements AdEventListener3 {
    public final long startTime;
    public final AnalyticsSink analyticsSink;
    public final RemoteAdService remoteAdService;

    public AdLoaderCallbackWrapper(long startTime, Context context, AnalyticsSink analyticsSink, AppComponent appComponent, String adUnitId) {
        this.startTime = startTime;
        this.analyticsSink = analyticsSink;
        AppComponent parentComponent = appComponent.parentComponent;
        // The service is resolved once here, from a factory built on the parent component, the
        // context and the ad unit id, and every later call reuses it.
        this.remoteAdService = (RemoteAdService) ((ServiceProvider) new RemoteServiceFactory(parentComponent, context, adUnitId).serviceProvider).provide();
    }

    @Override
    public final void onAdLoaded(zzm adRequest) {
        try {
            this.remoteAdService.loadAd(adRequest, new LoadResultCallback(this));
        } catch (RemoteException e) {
            Logger3.logError(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
        try {
            RemoteAdService service = this.remoteAdService;
            service.setListener(new AdEventCallback(this));
            service.show(new ObjectHolder(null));
        } catch (RemoteException e) {
            Logger3.logError(e, "#007 Could not call remote method.");
        }
    }
}
