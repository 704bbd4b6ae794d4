package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * DB thread: a stop was edited in its form. The stop is read again into its row (when the row is
 * on the screen) and the list rebuilt; changedFields names what the form changed.
 */
public final class StopUpdateRunnable implements Runnable {
    public final RouteStopMarkers2 markers;
    public final long stopId;
    public final RouteStopView view;
    public final String changedFields;

    public StopUpdateRunnable(RouteStopMarkers2 markers, long stopId, RouteStopView view, String changedFields) {
        this.markers = markers;
        this.stopId = stopId;
        this.view = view;
        this.changedFields = changedFields;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.markers.activity;
        try {
            Stop stop = activity.database.getStopDao().getStop(this.stopId);
            if (stop != null && this.view != null) {
                this.view.setStop(stop);
            }
            AppUtils.runOnUiThreadIfAlive(activity, activity::refreshStopList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
