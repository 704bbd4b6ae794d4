package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The route map's own location updates while a route is navigated (MapLayerController's
 * locationSubscription): first is the fused location client of the app, second the callback
 * registered with it (null until startLocationUpdates). MapLayerController removes the callback
 * through the client when navigation stops.
 */
public final class TaggedHolder {
    public final Object first;
    public Object second;

    public TaggedHolder(Context context) {
        this.first = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * High accuracy every second, at most every 500 ms (as the background location service asks),
     * delivered on the given looper.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates(LocationCallback callback, Looper looper) {
        LocationRequest request = new LocationRequest.Builder(100, 1000L)
                .setWaitForAccurateLocation(false).setMinUpdateIntervalMillis(500L).build();
        this.second = callback;
        ((FusedLocationProviderClient) this.first).requestLocationUpdates(request, callback, looper);
    }
}
