package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

/**
 * The map's snapshot arrives once the map has drawn the camera move; then the stop markers
 * are refreshed: only the given stops with filterByRsids, else those in the viewport first.
 */
public final class OnFinishListener implements GoogleMap.SnapshotReadyCallback {
    public final RouteStopMarkerManager manager;
    public final boolean filterByRsids;
    public final ArrayList<Long> rsids;

    public OnFinishListener(RouteStopMarkerManager manager, boolean filterByRsids, ArrayList<Long> rsids) {
        this.manager = manager;
        this.filterByRsids = filterByRsids;
        this.rsids = rsids;
    }

    @Override
    public final void onSnapshotReady(Bitmap snapshot) {
        if (this.filterByRsids) {
            this.manager.highlightStops(this.rsids, this.manager.generation);
        } else {
            this.manager.refreshInBounds(false);
        }
    }
}
