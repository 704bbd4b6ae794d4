/*
 * Binder proxy that writes a logEvent call into a Parcel and sends it through the inherited W1
 * with code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventServiceProxy extends a34 implements y09 {
    public final void logEvent(String str, String str2, String str3, Bundle bundle, bo4 callback) {
        Parcel parcel = t1();
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeString(str3);
        // An int 1 is written ahead of the Bundle's contents. A null bundle throws here, because
        // writeToParcel is called on it directly.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        // A null callback is sent as a null binder.
        if (callback == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(callback);
        }
        W1(parcel, 2);
    }

    public EventServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
