/*
 * Sends ad-control calls to a remote binder. Each method takes a parcel from the base class and
 * writes the payload into it as an interface binder through ClassLoaders.writeInterface. setOption
 * also writes an int and setConfig also writes a parcelable. The parcel then goes to transact with
 * a fixed code (ping 1, initialize 3, startAds 4, pause 5, removeListener 6, setConfig 7,
 * addListener 8, setOption 9, resume 11, stopAds 13). None of these methods reads a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzcct;

public final class AdsServiceProxy extends BinderProxyBase
        implements AdsService {
    @Override
    public final void removeListener(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        // The code is the only thing that tells the remote side which call this is, so it must
        // match that side's numbering; add and remove differ only by 8 versus 6.
        transact(parcel, 6);
    }

    @Override
    public final void addListener(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        transact(parcel, 8);
    }

    @Override
    public final void stopAds(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 13);
    }

    @Override
    public final void startAds(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 4);
    }

    @Override
    public final void setOption(final AdEventPayload adEventPayload, final int i) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        // The int goes after the payload binder, and the receiver has to read the two in this same
        // order.
        parcel.writeInt(i);
        this.transact(parcel, 9);
    }

    @Override
    public final void initialize(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 3);
    }

    @Override
    public final void ping(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 1);
    }

    @Override
    public final void pause(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 5);
    }

    @Override
    public final void resume(final AdEventPayload adEventPayload) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        this.transact(parcel, 11);
    }

    @Override
    public final void setConfig(final AdEventPayload adEventPayload, final zzcct zzcct) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, adEventPayload);
        // The zzcct value is written after the payload, so the receiver reads the binder first and
        // the parcelable second under code 7.
        ClassLoaders.writeParcelable(parcel, zzcct);
        this.transact(parcel, 7);
    }

    /**
     * The binder, string and int go unchanged to BinderProxyBase, which supplies obtainParcel and
     * transact to the methods above.
     */
    public AdsServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
