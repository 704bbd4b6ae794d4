/*
 * Runs one refresh of the route's stops for the map screen. It reads the auto-mark radius, unit
 * and sequential mode from preferences, then asks RouteStopHelper for matched stops, newly found
 * stop ids and an optional stop to auto-mark. It records newly found ids that have not been
 * reached as skipped and broadcasts the auto-mark reset. It then marks matched stops as recent
 * taps and applies their state, directly when the activity is not resumed or on the UI thread
 * otherwise. Any exception is printed and swallowed.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.EventBundle;

public final class RouteStopRefreshTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final ArrayList stopList;
    public final long stopId;
    public final double latitude;
    public final double longitude;

    public RouteStopRefreshTask(RouteStopMapActivity activity, ArrayList stopList, long stopId, double latitude, double longitude) {
        this.activity = activity;
        this.stopList = stopList;
        this.stopId = stopId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        ArrayList stops = this.stopList;
        long stopId = this.stopId;
        double latitude = this.latitude;
        double longitude = this.longitude;

        RouteStopMapActivity activity = this.activity;
        ConcurrentHashMap recentTaps = activity.recentTaps;
        CopyOnWriteArrayList recentTapIds = activity.recentTapIds;

        try {
            // Runs before recentTapIds is copied below, so the snapshot is taken after pruning.
            activity.pruneExpiredTaps();

            // The radius defaults to AppConstants.maxStopsPerRoute. unitOfLength 2, which a
            // successful login writes for "US", makes calculateDistance treat the radius as miles.
            int stopRadiusMeters = PrefsHelper.getIntWithDefault(AppConstants.maxStopsPerRoute, activity, "autoMarkStopDistance");
            int unitOfLength = PrefsHelper.getIntWithDefault(0, activity, "unitOfLength");
            boolean isMiles = unitOfLength == 2;
            boolean bool = true;
            // Sequential mode is on when the preference is unset.
            bool = PrefsHelper.getBooleanWithDefault(activity, "autoMarkSequentialMode", bool);
            // A fixed copy for the helper, since the live recentTapIds list is changed further
            // down.
            HashSet recentIds = new HashSet(activity.recentTapIds);
            HashSet completed = activity.completedStopIds;

            Route route = activity.route;
            String shape = route != null ? route.getShape() : null;

            double currentLatitude = latitude;
            double currentLongitude = longitude;

            HashSet selectedSet = activity.selectedStopIds;
            HashSet lastAutoMarkedStopDistances2 = activity.lastAutoMarkedStopDistances;

            AnalyticsLogger result = RouteStopHelper.computeNextStopBatch(
                    stops, stopId, recentIds, shape, currentLatitude, currentLongitude,
                    selectedSet, completed, AppUtils.calculateDistance(stopRadiusMeters, isMiles), lastAutoMarkedStopDistances2, bool
            );

            // The helper returns matched stop views in first, new stop ids in second, and a
            // possibly null stop id to auto-mark in third.
            Long autoMarkStopId = (Long) result.third;
            HashSet newStopIds = (HashSet) result.second;
            ArrayList<RouteStopView> matches = (ArrayList<RouteStopView>) result.first;

            // Every new id not yet in arrivedIds becomes skipped. A refresh is scheduled only when
            // at least one new id came back.
            if (!newStopIds.isEmpty()) {
                for (Long id : (HashSet<Long>)newStopIds) {
                    if (!activity.arrivedIds.contains(id)) {
                        activity.skippedIds.add(id);
                    }
                }
                activity.scheduleAutoRefresh();
            }

            if (autoMarkStopId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "AUTO_MARK_TARGET_RESET_TRIGGER");
                bundle.putLong("routeStopId", autoMarkStopId);
                EventBus.getDefault().post(new EventBundle(bundle));
            }

            // Runs before the early return, so the tracker gets the current list on every run,
            // even with no matches.
            activity.locationTracker.updateStops(stops);

            // With no matches, nothing is recorded as a recent tap and no stop state changes.
            if (matches.isEmpty()) {
                RouteStopView selectedStopView = activity.navigationController.findStop(stopId);
                Object nextStopState = selectedStopView != null ? Integer.valueOf(selectedStopView.getRouteStop().getState()) : "not-found-in-list";

                nextStopState.toString();
                Objects.toString(recentTapIds);
                return;
            }

            // One timestamp is shared by every match in the batch.
            long now = System.currentTimeMillis();
            for (RouteStopView matchedStop : matches) {
                Long matchedRsid = matchedStop.getRouteStop().getRsid();
                recentTapIds.add(matchedRsid);
                recentTaps.put(matchedRsid, now);
            }

            // When not resumed, ids are queued in pendingUpdateIds, state 1 is applied at once,
            // and the taps recorded just above are removed again. Only the resumed path keeps them
            // and hands the work to StopsStateTask on the UI thread.
            if (!activity.isStateResumed()) {
                for (RouteStopView matchedStop : matches) {
                    activity.pendingUpdateIds.add(matchedStop.getRouteStop().getRsid());
                }
                activity.setStopsState(matches, 1, true);
                for (RouteStopView matchedStop : matches) {
                    Long rsid = matchedStop.getRouteStop().getRsid();
                    recentTapIds.remove(rsid);
                    recentTaps.remove(rsid);
                }
            } else {
                AppUtils.runOnUiThreadIfAlive(activity, new StopsStateTask(activity, matches, 0));
            }

        } catch (Exception exception) {
            // The exception is printed and swallowed, so run returns normally and the caller never
            // sees the failure.
            try {
                exception.printStackTrace();
            } catch (Exception ex) {
                // ignore
            }
        }
    }
}
