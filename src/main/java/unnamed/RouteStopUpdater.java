/*
 * Runnable for a route stop map activity and one latitude/longitude. Index 0 projects the position
 * onto the route polyline and marks stops it has clearly passed as skipped; any other index moves
 * the map camera there at zoom 16. Progress state is kept on the activity between runs, so
 * consecutive positions are checked against each other: the decoded points, the last distance
 * along the route and its time. Marking consults the activity's skipped, arrived, recent-tap and
 * auto-skipped sets and its cached stop distances.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopUpdater implements Runnable {
    public final int index;
    public final RouteStopMapActivity activity;
    public final double lat;
    public final double lng;

    public RouteStopUpdater(RouteStopMapActivity routeStopMapActivity, double d, double d2, int i) {
        this.index = i;
        this.activity = routeStopMapActivity;
        this.lat = d;
        this.lng = d2;
    }

    @Override
    public final void run() {
        int index = this.index;
        double lng = this.lng;
        double lat = this.lat;
        RouteStopMapActivity activity = this.activity;
        switch (index) {
            case 0: {
                ConcurrentHashMap.KeySetView skippedIds = activity.skippedIds;
                try {
                    Route route = activity.route;
                    if (route != null) {
                        String shape = route.getShape();
                        if (shape != null && !shape.isEmpty()) {
                            // Decode the route shape again only when it has changed
                            if (!shape.equals(activity.pendingCountText)) {
                                activity.stopIds = AppUtils.decodePolyline(shape);
                                activity.pendingCountText = shape;
                                // A new shape invalidates the old progress, and -1 marks that no
                                // position has been accepted yet.
                                activity.lastDistance = -1.0;
                            }
                            ArrayList points = activity.stopIds;
                            // Fewer than two decoded points give no segment to project onto, so
                            // nothing happens.
                            if (points != null && points.size() >= 2) {
                                ArrayList stops = new ArrayList<>(activity.stops);
                                Map stopPositions = RouteStopHelper.getCachedStopMap(stops, shape, points);
                                double lastDistance = activity.lastDistance;
                                // With no accepted progress the search starts at the distance of
                                // the lowest-sequence stop; otherwise it starts at the last
                                // progress. The negated test also sends NaN down the first path.
                                double searchFrom = !(lastDistance >= 0.0)
                                        ? RouteStopHelper.findLowestSequenceDistance(stops, stopPositions, skippedIds)
                                        : lastDistance;
                                double[] projection = RouteStopHelper.projectWithinWindow(new LatLng(lat, lng), points, searchFrom);
                                // Positions too far away from the route line are ignored
                                if (projection != null && !(projection[1] > 300.0)) {
                                    // projection[0] is the distance along the route that stop
                                    // positions are compared with; a null projection is ignored
                                    // like a far one.
                                    double progress = projection[0];
                                    long now = System.currentTimeMillis();
                                    if (activity.lastDistance >= 0.0) {
                                        // Limit how far the progress along the route may jump per update
                                        double maxStep = Math.max(0.5, (now - activity.lastUpdateTime) / 1000.0) * 30.0
                                                + 50.0;
                                        // Example: 2 s after the last update the cap is 2 × 30 +
                                        // 50 = 110, so a jump from 1000 to 1500 only advances
                                        // lastDistance to 1110. Under 0.5 s the cap is 65.
                                        double delta = progress - activity.lastDistance;
                                        if (Math.abs(delta) > maxStep) {
                                            // The clamped step keeps the jump's direction, and
                                            // this run marks no stops.
                                            double step = Math.copySign(maxStep, delta);
                                            activity.lastDistance += step;
                                            activity.lastUpdateTime = now;
                                            return;
                                        }
                                    }
                                    activity.lastDistance = progress;
                                    activity.lastUpdateTime = now;
                                    ArrayList ordered = new ArrayList<>(stops);
                                    // Candidates come from a copy of the stops, filtered by
                                    // RouteStopPredicate(2) and ordered by the key
                                    // RouteStopIntExtractor(2) yields.
                                    ordered.removeIf(new RouteStopPredicate(2));
                                    ordered.sort(Comparator.comparingInt(new RouteStopIntExtractor(2)));
                                    // The closeness threshold comes from the autoMarkStopDistance
                                    // preference, converted by calculateDistance with a flag set
                                    // when unitOfLength is 2.
                                    double threshold = AppUtils.calculateDistance(
                                            PrefsHelper.getIntWithDefault(AppConstants.defaultAutoMarkStopDistance, activity, "autoMarkStopDistance"),
                                            PrefsHelper.getIntWithDefault(0, activity, "unitOfLength") == 2);
                                    // Sequential mode is on by default; once a stop has blocked,
                                    // it ends the scan at the next candidate.
                                    boolean sequential = PrefsHelper.getBooleanWithDefault(activity, "autoMarkSequentialMode", true);
                                    int size = ordered.size();
                                    boolean blocked = false;
                                    boolean marked = false;
                                    int position = 0;
                                    while (position < size) {
                                        Object item = ordered.get(position);
                                        position++;
                                        long rsid = ((RouteStopView) item).getRouteStop().getRsid();
                                        // Stops already skipped or arrived are passed over without
                                        // affecting blocking.
                                        if (!skippedIds.contains(rsid) && !activity.arrivedIds.contains(rsid)) {
                                            if (!activity.recentTapIds.contains(rsid)) {
                                                // The break is checked only for stops not recently
                                                // tapped, so a blocked scan ends at the next such
                                                // candidate.
                                                if (sequential && blocked) {
                                                    break;
                                                }
                                                double[] stopPosition = (double[]) stopPositions.get(rsid);
                                                if (stopPosition != null) {
                                                    double along = stopPosition[0];
                                                    // The stop lies clearly behind the current progress
                                                    if (along >= 0.0 && along < progress - 50.0) {
                                                        Double distance = (Double) activity.distanceCache.get(rsid);
                                                        // A passed stop whose cached distance came within
                                                        // the threshold, and that is not in autoSkippedIds,
                                                        // blocks instead of being skipped.
                                                        if (distance != null && distance <= threshold
                                                                && !activity.autoSkippedIds.contains(rsid)) {
                                                            blocked = true;
                                                            continue;
                                                        }
                                                        // Example: at progress 600 a stop at 400 is skipped
                                                        // (below 550), but a stop at 560 blocks, and in
                                                        // sequential mode the next candidate ends the scan.
                                                        skippedIds.add(rsid);
                                                        marked = true;
                                                        continue;
                                                    }
                                                    // Stops ahead of the progress, within 50 of it, or
                                                    // with a negative position all block.
                                                    blocked = true;
                                                    continue;
                                                }
                                            }
                                            // Reached by recently tapped stops and by stops
                                            // without a cached position.
                                            blocked = true;
                                        }
                                    }
                                    // One refresh covers all stops marked in this run.
                                    if (marked) {
                                        activity.postRefresh();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the update is printed and swallowed.
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            default:
                activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16.0F));
                return;
        }
    }
}
