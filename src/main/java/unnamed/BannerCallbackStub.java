/*
 * Handles binder transactions for a banner callback, whose descriptor is given to the superclass,
 * and turns them into calls on the load listener kept in the callback holder. Transactions 1 and 4
 * store a view or an interscroller proxy in the banner state and then report success through f().
 * Transaction 2 passes a string with code 0 to f4. Transaction 3 reads an error parcel and sends
 * it through onAdError. Any other code returns false and writes no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;

public final class BannerCallbackStub extends AbstractConfigBase implements BannerCallbackInterface {
    public final RtbBannerState listener;
    public final RtbCallbackHolder callback;

    public BannerCallbackStub(RtbBannerState listener, RtbCallbackHolder callback) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onAdError(zze error) {
        ((MediationLoadListener) this.callback.c).C0(error);
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply) {
        int i;
        RtbBannerState rtbBannerState = this.listener;
        RtbCallbackHolder rtbCallbackHolder = this.callback;
        if (transactionCode == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            AdEventPayload wrapper = ObjectWrapperHelper.t1(readStrongBinder);
            // ClassLoaders.f is called on the parcel after each transaction's arguments are read
            // and before they are used.
            ClassLoaders.f(data);
            rtbBannerState.d = (View) ObjectWrapperHelper.G1(wrapper);
            ((MediationLoadListener) rtbCallbackHolder.c).f();
        } else if (transactionCode == 2) {
            String readString = data.readString();
            ClassLoaders.f(data);
            // The code sent with the string is always 0.
            i = 0;
            ((MediationLoadListener) rtbCallbackHolder.c).f4(i, readString);
        } else if (transactionCode == 3) {
            zze adError = (zze) ClassLoaders.b(data, zze.CREATOR);
            ClassLoaders.f(data);
            onAdError(adError);
        } else if (transactionCode != 4) {
            // Codes other than 1 to 4 are refused here, before anything is written to the reply.
            return false;
        } else {
            IBinder strongBinder = data.readStrongBinder();
            MediationInterscrollerProxy mediationInterscrollerProxy = null;
            // A null binder leaves the proxy null, so field e of the banner state is cleared.
            if (strongBinder != null) {
                IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                // When the binder lives in this process, its local object is reused. Otherwise the
                // remote binder is wrapped in a new proxy.
                mediationInterscrollerProxy = queryLocalInterface instanceof MediationInterscrollerProxy
                        ? (MediationInterscrollerProxy) queryLocalInterface
                        : new MediationInterscrollerProxy(strongBinder);
            }
            ClassLoaders.f(data);
            rtbBannerState.e = mediationInterscrollerProxy;
            ((MediationLoadListener) rtbCallbackHolder.c).f();
        }
        // Only handled codes get here. The no-exception header is written before the method
        // reports success.
        reply.writeNoException();
        return true;
    }
}
