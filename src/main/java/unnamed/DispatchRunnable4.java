/*
 * Runs a deferred action whose receiver, argument and long value get their meaning from kind. Kind
 * 0 looks up a stop for navigation from AlertWindowService. Kind 1 forwards a capture-sequence
 * completion. Kind 4 updates a route's start date. Every other kind merges an updated stop into
 * StopFragment's list. Kind 0 queries on the current thread and posts either the result or the
 * error to the main looper.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;
import tr.com.brataro.android.service.AlertWindowService;

// Runs one of several deferred actions, selected by kind.
public final class DispatchRunnable4 implements Runnable {
    /**
     * The casts in run() depend on kind, so each kind must be paired with matching receiver and
     * argument types or run() throws ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    /**
     * value is passed as the id to getStop and indexOfStop. It is the last argument for kind 1 and
     * the second argument of updateRouteStartDate for kind 4.
     */
    public final long value;
    public final Object argument;

    public DispatchRunnable4(Object receiver, Object argument, long value, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.kind;
        long value = this.value;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                AlertWindowService alertWindowService = (AlertWindowService) receiver;
                Route route = (Route) argument;
                boolean isRunning = AlertWindowService.isRunning;
                try {
                    // A missing route or stop is thrown as IllegalStateException so it takes the
                    // same path as a database error: a ServiceRunnable posted to the main thread
                    // with the exception.
                    if (route == null) {
                        throw new IllegalStateException("Route not loaded yet for navigation");
                    }
                    String mapProvider = PrefsHelper.getString2(alertWindowService.getApplicationContext(), "mapProvider", "");
                    Stop stop = alertWindowService.database.getStopDao().getStop(value);
                    if (stop == null) {
                        throw new IllegalStateException("Stop " + value + " not found for navigation");
                    }
                    // Only the follow-up work is posted to the main looper. The preference read
                    // and the stop query have already run on the current thread.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable5(alertWindowService, stop, mapProvider, route, 0));
                    return;
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(new ServiceRunnable(alertWindowService, e, 1));
                    return;
                }
            case 1:
                ((CaptureCallbackHolder) receiver).callback.onCaptureSequenceCompleted((CameraCaptureSession) argument, -1, value);
                return;
            case 4:
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) receiver;
                Date date = (Date) argument;
                int noFlag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    // Database errors are printed and swallowed, so nothing propagates to the
                    // thread running this.
                    routeStopMapActivity.database.getRouteDao().updateRouteStartDate(date, value);
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            default:
                StopFragment stopFragment = (StopFragment) receiver;
                Stop updatedStop = (Stop) argument;
                // A null stop gives nothing to merge, so the whole list is reloaded.
                if (updatedStop != null) {
                    // A stop already in the list is replaced in place, unless the sort key could
                    // change its position.
                    int indexOfStop = StopFragment.indexOfStop(stopFragment.allStops, value);
                    if (indexOfStop >= 0) {
                        String sortField = stopFragment.sortOrder;
                        // A leading '-' marks descending order and is stripped here. For example,
                        // both '-stopName' and 'stopName' force a full reload.
                        if (sortField != null && sortField.startsWith("-")) {
                            sortField = stopFragment.sortOrder.substring(1);
                        } else {
                            sortField = stopFragment.sortOrder;
                        }
                        // Sorting by name or group may move the stop, so reload everything
                        if ("stopName".equals(sortField) || "groupName".equals(sortField)) {
                            stopFragment.loadStops();
                            return;
                        } else {
                            stopFragment.allStops.set(indexOfStop, updatedStop);
                            stopFragment.refreshStops();
                            return;
                        }
                    }
                    // A stop not yet in the list is put at the top without re-sorting, and then
                    // the view is refreshed.
                    stopFragment.allStops.add(0, updatedStop);
                    stopFragment.refreshStops();
                    return;
                }
                stopFragment.loadStops();
                return;
        }
    }
}
