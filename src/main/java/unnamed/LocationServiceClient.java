/*
 * LocationService proxy over an IBinder; every construction argument goes straight to
 * RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class LocationServiceClient extends RemoteProxyBase implements LocationService {
    public LocationServiceClient(final IBinder binder, final String s, final int n) {
        super(binder, s, n);
    }
}
