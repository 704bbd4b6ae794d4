/*
 * Binder proxy whose initialize writes the callback and then the string "GMA_SDK" into a parcel,
 * and sends it with transaction code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MobileAdsProxy extends BinderProxyBase implements ConfigProvider {
    public MobileAdsProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final void initialize(InitializationCallback callback) {
        Parcel parcelObtainParcel = obtainParcel();
        ClassLoaders.writeCallback(parcelObtainParcel, callback);
        // Parcel fields are read back in the order they are written, so the callback must stay
        // ahead of the string.
        parcelObtainParcel.writeString("GMA_SDK");
        transact(parcelObtainParcel, 2);
    }
}
