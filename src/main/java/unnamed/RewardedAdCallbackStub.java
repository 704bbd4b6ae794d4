/*
 * Binder stub for the IRewardedAdCallback interface: onTransact decodes each transaction code into
 * a call on a callback method that subclasses implement. Codes 1 to 7 map to opened, closed,
 * reward earned, video error, failed to show, video started and video completed. Any other code
 * returns false without writing a reply. Every handled code writes a no-exception reply and
 * returns true.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedAdCallbackStub extends AbstractConfigBase implements hv6 {

    public RewardedAdCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        switch (code) {
            case 1:
                onAdOpened();
                break;
            case 2:
                onAdClosed();
                break;
            case 3:
                // The reward item arrives as a binder. A local object that implements AdData is
                // used directly; any other binder is wrapped in a RewardItemProxy, and a null
                // binder gives a null reward.
                var iBinder = parcel.readStrongBinder();
                AdData baseRewardData = null;
                if (iBinder != null) {
                    var queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    baseRewardData = queryLocalInterface instanceof AdData ? (AdData) queryLocalInterface : new RewardItemProxy(iBinder);
                }
                ClassLoaders.enforceNoDataAvail(parcel);
                onUserEarnedReward(baseRewardData);
                break;
            case 4:
                int rewardedVideoError = parcel.readInt();
                ClassLoaders.enforceNoDataAvail(parcel);
                onRewardedVideoError(rewardedVideoError);
                break;
            case 5:
                var adError = (zze) ClassLoaders.readParcelable(parcel, zze.CREATOR);
                ClassLoaders.enforceNoDataAvail(parcel);
                onAdFailedToShow(adError);
                break;
            case 6:
                onVideoStarted();
                break;
            case 7:
                onVideoCompleted();
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
