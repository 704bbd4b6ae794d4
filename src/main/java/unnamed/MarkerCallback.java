package unnamed;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI-thread step after MarkerBuildTask: adds the prepared stop markers to the map in
 * batches. With clearFirst the markers of the previous build are taken off the map first.
 */
public final class MarkerCallback implements Runnable {
    public final RouteStopMarkerManager manager;
    public final int stopCount;
    public final ArrayList optionsList;
    public final List stops;
    public final int[] parentCandidates;
    public final boolean clearFirst;
    public final Runnable onDone;

    public MarkerCallback(RouteStopMarkerManager manager, int stopCount, ArrayList optionsList, List stops, int[] parentCandidates, boolean clearFirst, Runnable onDone) {
        this.manager = manager;
        this.stopCount = stopCount;
        this.optionsList = optionsList;
        this.stops = stops;
        this.parentCandidates = parentCandidates;
        this.clearFirst = clearFirst;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        RouteStopMarkerManager manager = this.manager;
        if (this.clearFirst) {
            for (Marker marker : manager.markerRouteStops.keySet()) {
                if (marker != null) marker.remove();
            }
            manager.markerRouteStops.clear();
            manager.clusterGroups.clear();
        }
        manager.clusterMarkersBatch(this.optionsList, this.stops, this.parentCandidates, false, new Marker[this.stopCount], new int[1], 0, this.onDone, manager.generation);
    }
}
