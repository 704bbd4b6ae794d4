/*
 * Builds map marker options for a list of route stops off the UI thread and then hands them to a
 * MarkerCallback on the UI thread. While it builds, it widens the owner's shared bounds builder.
 * It keeps the marker and position lists index-aligned with the stop list, and it finds earlier
 * stops at nearly the same spot. If the owner's generation counter changes during the build, the
 * run stops without delivering anything.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.com.brataro.android.database.RouteStopView;

public final class MarkerBuildTask implements Runnable {
    public final RouteStopMarkerManager owner;
    public final List stops;
    public final boolean includeDetails;
    public final boolean animate;
    public final Runnable onDone;

    public MarkerBuildTask(RouteStopMarkerManager owner, List stops, boolean includeDetails, boolean animate, Runnable onDone) {
        this.owner = owner;
        this.stops = stops;
        this.includeDetails = includeDetails;
        this.animate = animate;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        RouteStopMarkerManager manager = owner;
        List stopList = stops;
        boolean includeDetailsValue = includeDetails;
        boolean animateValue = animate;
        Runnable runnableValue = onDone;

        try {
            // Snapshot of the owner's generation; a different value later means the manager moved
            // on, so any partial results are discarded.
            int startGeneration = manager.generation;
            ArrayList markerOptionsList = new ArrayList();
            ArrayList latLngList = new ArrayList();

            for (Object stopObj : (Iterable) stopList) {
                RouteStopView stop = (RouteStopView) stopObj;
                boolean destroyed = startGeneration != manager.generation;

                if (destroyed) {
                    markerOptionsList.clear();
                    return;
                }

                try {
                    MarkerOptions mapsDataRaw = manager.createStopMarkerOptions(stop, includeDetailsValue);
                    // Each failed or skipped stop still adds a null to both lists, so index i in
                    // every list always refers to stop i, which MarkerCallback and the duplicate
                    // scan depend on.
                    if (mapsDataRaw == null) {
                        markerOptionsList.add(null);
                        latLngList.add(null);
                    } else {
                        double latitude = stop.getStop().getLat();
                        double longitude = stop.getStop().getLon();
                        if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
                            LatLng latLng = new LatLng(latitude, longitude);
                            mapsDataRaw.position(latLng);
                            // The bounds are widened as soon as each stop is placed, so they
                            // already include stops from a run that is later abandoned by the
                            // generation check.
                            manager.boundsBuilder.include(latLng);
                            manager.boundsReady = true;
                            mapsDataRaw.snippet("0");
                            markerOptionsList.add(mapsDataRaw);
                            latLngList.add(latLng);
                        } else {
                            markerOptionsList.add(null);
                            latLngList.add(null);
                        }
                    }
                } catch (Exception ignored) {
                    markerOptionsList.add(null);
                    latLngList.add(null);
                }
            }

            // Checked again after the loop because the generation can change after the last stop
            // was examined.
            if (startGeneration != manager.generation) {
                markerOptionsList.clear();
                return;
            }

            int iconStopIds = stopList.size();
            // A value of -1 means no earlier nearby stop; index 0 can never have one, which is why
            // the scan starts at 1.
            int[] arr = new int[iconStopIds];
            Arrays.fill(arr, -1);

            // For each stop, the index of an earlier stop at nearly the same position, or -1.
            for (int index = 1; index < iconStopIds; ++index) {
                LatLng current = (LatLng) latLngList.get(index);
                if (current != null) {
                    // The first match wins, so the link always points to the lowest matching
                    // index. For example, with stops at A, B and a point near A, the array becomes
                    // [-1, -1, 0].
                    for (int previousIndex = 0; previousIndex < index; ++previousIndex) {
                        LatLng previous = (LatLng) latLngList.get(previousIndex);
                        if (previous != null && RouteStopMarkerManager.isNearby(current.latitude, current.longitude, previous.latitude, previous.longitude)) {
                            arr[index] = previousIndex;
                            break;
                        }
                    }
                }
            }

            int stopCount = stopList.size();
            // Delivery happens only if the activity is still alive; otherwise the built options
            // are dropped and onDone is not passed on.
            AppUtils.runOnUiThreadIfAlive(manager.activity,
                    new MarkerCallback(manager, stopCount, markerOptionsList, stopList, arr, animateValue, runnableValue));
        } catch (Exception error) {

            try {
                error.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
