/*
 * Writes date as the start date of the route identified by routeId through the route DAO, and is
 * meant to run on the database thread.
 */
package unnamed;

import java.util.Date;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/** DB thread: the route's start date is saved (kind 4: reset to its creation date). */
public final class RouteDateTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final Date date;
    public final long routeId;
    public final int kind;

    public RouteDateTask(RouteStopMapActivity activity, Date date, long routeId, int kind) {
        this.activity = activity;
        this.date = date;
        this.routeId = routeId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // Whatever date the caller passes is stored, the same way for every kind; a failed
            // update is only printed.
            this.activity.database.getRouteDao().updateRouteStartDate(this.date, this.routeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
