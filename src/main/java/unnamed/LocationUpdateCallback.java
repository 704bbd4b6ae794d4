package unnamed;

import android.location.Location;

/**
 * Receives a location fix requested through the map helper.
 */
public interface LocationUpdateCallback {
    void onLocationChanged(Location location);
}
