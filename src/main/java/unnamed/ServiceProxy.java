package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxyBase {
    public final IBinder newService(final DynamicObject dynamicObject, final String s, final RemoteAdapter remoteAdapter) {
        final Parcel parcel = this.obtainParcel();
        ClassLoaders.writeInterface(parcel, dynamicObject);
        parcel.writeString(s);
        ClassLoaders.writeInterface(parcel, remoteAdapter);
        // The remote side reads this constant last, after the two interfaces and the string.
        parcel.writeInt(262180000);
        final Parcel reply = this.transactWithReply(parcel, 1);
        final IBinder strongBinder = reply.readStrongBinder();
        // The binder is read before the reply parcel is recycled, since nothing can be read from
        // it after that.
        reply.recycle();
        return strongBinder;
    }

    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
