/*
 * Background task that saves the activity's route according to activity.action. "add" inserts it
 * as a new route. "edit" updates it and can reset the stop service durations. "copy" inserts a new
 * route and duplicates the old route's stops. Each branch first calls hasSimilarRoute with the
 * route's name and date; on a match it clears busy, shows a dialog on the UI thread and stops.
 * After a save, or for any other action, it loads the country center and posts a TaskRunnable2
 * carrying callbackId to the UI thread. Database calls run on the calling thread.
 */
package unnamed;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteSaveTask implements Runnable {
    public final RouteActivity activity;
    public final boolean copyStops;
    public final boolean copyColors;
    public final boolean updateDurations;
    /**
     * Handed to the TaskRunnable2 posted once the save is done.
     */
    public final String callbackId;

    public RouteSaveTask(
            final RouteActivity activity,
            final boolean copyStops,
            final boolean copyColors,
            final boolean updateDurations,
            final String callbackId) {
        this.activity = activity;
        this.copyStops = copyStops;
        this.copyColors = copyColors;
        this.updateDurations = updateDurations;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        final AtomicBoolean busy = activity.busy;
        switch (activity.action) {
            case "add": {
                // Add and copy pass 0 as the route id to hasSimilarRoute, while edit passes the
                // route's own id.
                if (activity.hasSimilarRoute(
                        0L, activity.route.getName(), activity.route.getRouteDate())) {
                    // busy is cleared only on this early exit; the success path leaves it as it
                    // is.
                    busy.set(false);
                    activity.runOnUiThread(new DialogRunnable(activity, 1));
                    return;
                }
                // Rid is zeroed before the insert and then replaced with the value insertRoute
                // returns, so the route object holds its new id afterwards.
                activity.route.setRid(0L);
                activity.route.setRid(activity.database.getRouteDao().insertRoute(activity.route));
                break;
            }
            case "edit": {
                if (activity.hasSimilarRoute(activity.route.getRid(),
                        activity.route.getName(), activity.route.getRouteDate())) {
                    busy.set(false);
                    activity.runOnUiThread(new DialogRunnable(activity, 1));
                    return;
                }
                activity.database.getRouteDao().updateRoute(activity.route);
                // When set, the stop DAO sets the service durations for this route's stops to
                // AppConstants.defaultServiceDuration.
                if (updateDurations) {
                    activity.database.getRouteStopsDao().updateRouteStopServiceDurations(
                            AppConstants.defaultServiceDuration, activity.route.getRid());
                }
                break;
            }
            case "copy": {
                if (activity.hasSimilarRoute(
                        0L, activity.route.getName(), activity.route.getRouteDate())) {
                    busy.set(false);
                    activity.runOnUiThread(new DialogRunnable(activity, 1));
                    return;
                }
                // The old id must be read before setRid(0) so the source route's stops can still
                // be loaded after the copy is inserted.
                final long oldRouteId = activity.route.getRid();
                activity.route.setRid(0L);
                // The copy gets current created and start dates rather than those of the source.
                activity.route.setCreatedDate(new Date());
                activity.route.setStartDate(new Date());
                activity.route.setRid(activity.database.getRouteDao().insertRoute(activity.route));
                final List<RouteStopView> stops = activity.database.getRouteStopsDao().getAll(oldRouteId);
                for (int i = 0; i < stops.size(); i++) {
                    final RouteStop s = stops.get(i).getRouteStop();
                    // Each stop is rebuilt field by field under the new route id; the note is
                    // copied only if copyStops is set and the color only if copyColors is set,
                    // otherwise both are left unset.
                    final RouteStop stop = new RouteStop();
                    stop.setStopId(s.getStopId());
                    stop.setRouteId(activity.route.getRid());
                    stop.setSequenceNumber(s.getSequenceNumber());
                    stop.setPackageId(s.getPackageId());
                    stop.setServiceDuration(s.getServiceDuration());
                    stop.setEarliestArrival(s.getEarliestArrival());
                    stop.setLatestArrival(s.getLatestArrival());
                    stop.setPriority(s.getPriority());
                    if (copyStops) {
                        stop.setNote(s.getNote());
                    }
                    if (copyColors) {
                        stop.setColor(s.getColor());
                    }
                    activity.database.getRouteStopsDao().insertRouteStop(stop);
                }
                // The stop count is refreshed once, after all copied stops are inserted.
                activity.database.getRouteDao().updateRouteStopCount(activity.route.getRid());
                break;
            }
            // Any other action saves nothing but still runs the completion steps below.
            default: {
                break;
            }
        }
        // Runs on the task's thread before the completion callback is posted.
        AppUtils.loadCountryCenter(activity.selectedIndex, activity, activity.countryCode);
        activity.runOnUiThread(new TaskRunnable2(12, activity, callbackId));
    }

}
