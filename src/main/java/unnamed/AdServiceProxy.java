/*
 * Client-side binder proxy: each AdService call obtains a parcel from the base class, writes its
 * argument if it has one, and hands it to transact with a fixed code (initialize 1, start 2,
 * setCallback 3, setIntValue 4, setAdConfig 5, pause 6, destroy 7).
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdServiceProxy extends BinderProxyBase implements AdService {
    @Override // unnamed.AdService
    public final void setIntValue(int value) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value);
        // The codes are positional, so changing one breaks the pairing with a receiver that
        // dispatches on the same number.
        transact(parcel, 4);
    }

    @Override // unnamed.AdService
    public final void setCallback(AdData callback) {
        Parcel parcel = obtainParcel();
        ClassLoaders.writeInterface(parcel, callback);

        transact(parcel, 3);
    }

    @Override // unnamed.AdService
    public final void initialize() {
        transact(obtainParcel(), 1);
    }
    @Override
    public final void start() {
        transact(obtainParcel(), 2);
    }

    @Override // unnamed.AdService
    public final void pause() {
        transact(obtainParcel(), 6);
    }

    @Override // unnamed.AdService
    public final void destroy() {
        transact(obtainParcel(), 7);
    }

    @Override // unnamed.AdService
    public final void setAdConfig(zze config) {
        Parcel parcel = obtainParcel();
        ClassLoaders.writeParcelable(parcel, config);
        transact(parcel, 5);
    }

    public AdServiceProxy(IBinder binder,String descriptor,int mode) {

        super(binder,descriptor,mode);
    }
}
