/*
 * Binder client for a remote rewarded-ad interface named by its descriptor. Each call takes a
 * parcel from obtainData, writes its arguments in a fixed order and sends it under its own
 * transaction code; only getAdMetadata reads a reply. The argument order and the codes must match
 * what the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzcdo;

public final class RewardedAdProxy extends BaseBinderProxy implements RewardedAdService {
    public RewardedAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", 9);
    }

    @Override
    public final void loadAd(zzm request, AdLoadCallback adLoadCallback) {
        Parcel data = obtainData();
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeStrongInterface(data, adLoadCallback);
        // loadAd and loadAdRequest send the same two arguments and differ only in their code, 1
        // versus 14.
        transact(data, 1);
    }

    @Override
    public final void setContext(AdEventPayload adEventPayload) {
        Parcel data = obtainData();
        ClassLoaders.writeStrongInterface(data, adEventPayload);
        transact(data, 5);
    }

    @Override
    public final AdMetadata getAdMetadata() {
        Parcel data = obtainData();
        // The reply holds a binder that AdMetadataStub.asInterface wraps. It is read before the
        // reply parcel is recycled, and the parcel must not be touched after that.
        Parcel reply = transactWithReply(data, 12);
        AdMetadata adMetadata = AdMetadataStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return adMetadata;
    }

    @Override
    public final void setFullScreenCallback(FullScreenCallback fullScreenCallback) {
        Parcel data = obtainData();
        ClassLoaders.writeStrongInterface(data, fullScreenCallback);
        transact(data, 2);
    }

    @Override
    public final void loadAdRequest(zzm request, AdLoadCallback adLoadCallback) {
        Parcel data = obtainData();
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeStrongInterface(data, adLoadCallback);
        transact(data, 14);
    }

    @Override
    public final void setAdMetadata(zzcdo options) {
        Parcel data = obtainData();
        ClassLoaders.writeParcelable(data, options);
        transact(data, 7);
    }
}
