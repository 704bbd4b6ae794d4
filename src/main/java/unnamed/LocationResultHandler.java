package unnamed;

import android.location.Location;

/**
 * Told by SharedComponentHolder.requestLocationUpdates when the device's location arrives
 * (Writer2 kind 9 for the login screen, ChooserAction kind 9 for the optimisation screen).
 */
public interface LocationResultHandler {
    void onLocation(Location location);
}
