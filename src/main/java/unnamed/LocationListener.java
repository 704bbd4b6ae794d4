/*
 * Callback that receives each new Location reported to it.
 */
package unnamed;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
