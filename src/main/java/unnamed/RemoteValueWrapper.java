/*
 * Wraps a non-null CircleDelegate and bases equals and hashCode on binder transactions to it, so
 * the remote side decides equality. Both methods cast the delegate to CircleDelegateProxy, obtain
 * a parcel, run transactCancellable and read one int from the reply, which they recycle. A
 * RemoteException is logged and becomes false or 0.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteValueWrapper {
    public final CircleDelegate remoteObject;

    public RemoteValueWrapper(CircleDelegate circleDelegate) {
        Preconditions.checkNotNull(circleDelegate);
        this.remoteObject = circleDelegate;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof RemoteValueWrapper)) {
            return false;
        }
        try {
            // lets the RemoteException handler compile; the binder call can throw it
            if (false) {
                throw (RemoteException) null;
            }
            CircleDelegate other = ((RemoteValueWrapper) obj).remoteObject;
            BinderProxyBase binderProxyBase = (CircleDelegateProxy) this.remoteObject;
            Parcel obtainParcel = binderProxyBase.obtainParcel();
            // Transaction 17 carries the other wrapper's delegate as an interface; the reply int
            // is nonzero when the remote side judges the two equal.
            ParcelWriter.writeInterface(obtainParcel, other);
            Parcel transactCancellable = binderProxyBase.transactCancellable(obtainParcel, 17);
            boolean equal = transactCancellable.readInt() != 0;
            transactCancellable.recycle();
            return equal;
        } catch (RemoteException e) {
            ConfigurationUtils.logError(e);
            return false;
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        try {
            // lets the RemoteException handler compile; the binder call can throw it
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxyBase binderProxyBase = (CircleDelegateProxy) this.remoteObject;
            // Transaction 18 sends an empty request, and the reply int is the hash; after a
            // RemoteException the hash is 0.
            Parcel transactCancellable = binderProxyBase.transactCancellable(binderProxyBase.obtainParcel(), 18);
            int readInt = transactCancellable.readInt();
            transactCancellable.recycle();
            return readInt;
        } catch (RemoteException e) {
            ConfigurationUtils.logError(e);
            return 0;
        }
    }
}
