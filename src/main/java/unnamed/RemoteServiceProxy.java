/*
 * Client side of a binder interface. Each call obtains a data parcel from the base class, sends it
 * with a fixed transaction code and decodes the reply: code 2 reads an int and recycles the reply,
 * and code 1 decodes an AdEventPayload.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService {
    public RemoteServiceProxy(IBinder binder, String interfaceName, int interfaceVersion) {
        super(binder, interfaceName, interfaceVersion);
    }

    @Override
    public final int getRemoteValue() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transact(data, 2);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final AdEventPayload getRemoteBinder() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transact(data, 1);
        AdEventPayload payload = BitMixer.readPayload(reply);
        return payload;
    }
}
