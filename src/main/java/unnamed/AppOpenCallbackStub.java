/*
 * Binder stub that decodes incoming transactions for an app-open callback and forwards each one to
 * the delegate held in AppOpenHolder.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AppOpenCallbackStub extends AbstractConfigBase implements AppOpenCallbackInterface {
    public final AppOpenHolder holder;

    public AppOpenCallbackStub(AppOpenHolder appOpenHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
        this.holder = appOpenHolder;
    }

    @Override
    public final void onAdLoaded(zze error) {
        ((AppOpenAdDelegate) this.holder.delegate).deliverAd(error);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        AppOpenHolder appOpenHolder = this.holder;
        // Each transaction code selects an action. Code 2 signals ready. Code 3 carries an error
        // message, delivered with code 0. Code 4 carries a parcelled zze, passed on through
        // onAdLoaded. Any other code returns false, so the transaction counts as unhandled.
        if (code == 2) {
            ((AppOpenAdDelegate) appOpenHolder.delegate).onReady();
        } else if (code != 3) {
            if (code != 4) {
                return false;
            }
            zze error = (zze) ClassLoaders.readParcelable(parcel, zze.CREATOR);
            ClassLoaders.enforceNoDataAvail(parcel);
            onAdLoaded(error);
        } else {
            String readString = parcel.readString();
            ClassLoaders.enforceNoDataAvail(parcel);
            ((AppOpenAdDelegate) appOpenHolder.delegate).deliverError(0, readString);
        }
        // Only handled codes reach this point, and they report success with no exception to the
        // remote caller.
        reply.writeNoException();
        return true;
    }
}
