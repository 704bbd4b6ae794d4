/*
 * Saves a stop's route-stop record through the route stops DAO when the task runs. Only the stop
 * view is read here. Any exception is printed and dropped, so the caller gets no sign that the
 * update failed.
 */
package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/** DB thread (kind 2): the stop's new package id and info are saved. */
public final class PackageInfoTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final String value;
    public final RouteStopView stopView;
    public final int packageId;
    public final int kind;

    public PackageInfoTask(RouteStopMapActivity activity, String value, RouteStopView stopView, int packageId, int kind) {
        this.activity = activity;
        this.value = value;
        this.stopView = stopView;
        this.packageId = packageId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // getRouteStop() is called when the task runs, not when it is created, so any change
            // made to the stop before then is included in the write.
            this.activity.database.getRouteStopsDao().updateRouteStop(this.stopView.getRouteStop());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
