/*
 * Binder stub for the maps service's map-ready call. Transaction 1 carries a binder for the map
 * delegate, which is wrapped in a GoogleMapWrapper and handed to callback. Any other code returns
 * false, leaving it unhandled here.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MapReadyCallbackStub extends BaseBinderStub {
    public final int variant;
    public final ResultListener2 callback;

    public MapReadyCallbackStub(MapHost host, ResultListener2 callback, int variant) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 6);
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            IBinder retbinder = data.readStrongBinder();
            GoogleMapDelegateProxy retinter;
            if (retbinder == null) {
                retinter = null;
            } else {
                // A binder in the same process can return its local interface directly; otherwise
                // a proxy is built around the remote binder.
                IInterface localInterface = retbinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (localInterface instanceof GoogleMapDelegateProxy) {
                    retinter = (GoogleMapDelegateProxy) localInterface;
                } else {
                    retinter = new GoogleMapDelegateProxy(retbinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4);
                }
            }
            // Checks that the request parcel has been read in full before calling back.
            ParcelUtils.checkFullyRead(data);
            // Both branches pass the same wrapper, so variant does not change the result.
            switch (variant) {
                case 0:
                    callback.onResult(new GoogleMapWrapper(retinter));
                    break;
                default:
                    callback.onResult(new GoogleMapWrapper(retinter));
                    break;
            }
            // An empty success reply lets the remote caller see that no exception occurred.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
