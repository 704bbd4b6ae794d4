/*
 * Client-side binder stub that writes callback arguments into a parcel and sends it to the remote
 * object through the base class's transact, with one transaction code per method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ServiceCallbackProxy
extends BinderProxyBase
implements IMessageCallback {
    public ServiceCallbackProxy(IBinder iBinder, String string, int n) {
        super(iBinder, string, n);
    }

    @Override
    public final void sendMessage(String string, Bundle bundle, String string2) {
        // The arguments are written in the order string, string2, bundle, which the receiving side
        // must read back in the same order for code 3; notifyStatus sends a single string with
        // code 2.
        Parcel parcel = this.obtainData();
        parcel.writeString(string);
        parcel.writeString(string2);
        ClassLoaders.writeParcelable(parcel, bundle);
        this.transact(parcel, 3);
    }

    @Override
    public final void notifyStatus(String string) {
        Parcel parcel = this.obtainData();
        parcel.writeString(string);
        this.transact(parcel, 2);
    }
}
