/*
 * Binder stub that receives interstitial-ad callbacks from another process and forwards them to
 * the InterstitialListener kept in a ListenerHolder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;

public final class RtbInterstitialCallbackStub extends BinderStubBase implements InterstitialCallback {
    public final ListenerHolder adHolder;

    public RtbInterstitialCallbackStub(RtbInterstitialAdapter outer, ListenerHolder adHolder) {
        // The descriptor must match the caller's interface name, or the transactions will not be
        // delivered here.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        ((InterstitialListener)this.adHolder.listener).notifyError(error);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        ListenerHolder holder = this.adHolder;
        if(code != 2) {
            if(code != 3) {
                if(code != 4) {
                    // Unknown codes return false without writing a reply.
                    return false;
                }
                Parcelable.Creator<zze> creator = zze.CREATOR;
                zze error = (zze)ClassLoaders.createParcelable(data, creator);
                ClassLoaders.enforceNoDataAvail(data);
                onAdFailedToLoad(error);
            } else {
                String string = data.readString();
                ClassLoaders.enforceNoDataAvail(data);
                ((InterstitialListener)holder.listener).notifyErrorMessage(0, string);
            }
        } else {
            ((InterstitialListener)holder.listener).notifyLoaded();
        }
        // Every handled code writes an empty success header so the caller's reply parcel is well
        // formed.
        reply.writeNoException();
        return true;
    }
}
