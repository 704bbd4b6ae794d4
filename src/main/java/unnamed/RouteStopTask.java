/*
 * Runnable whose kind picks the work it does on the RouteStopMapActivity held by owner. Kind 0
 * clears the activity's pending positions. Any other kind saves the route and resets the service
 * duration of every stop on that route to the default.
 */
package unnamed;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopTask implements Runnable {
    public final int kind;
    public final TypedDelegate owner;

    public RouteStopTask(TypedDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TypedDelegate owner = this.owner;
        if (this.kind != 0) {
            RouteStopMapActivity activity = (RouteStopMapActivity) owner.target;
            // The route is saved first; its rid then selects which stops get
            // AppConstants.defaultServiceDuration.
            activity.database.getRouteDao().updateRoute(activity.route);
            activity.database.getRouteStopsDao().updateRouteStopServiceDurations(
                    AppConstants.defaultServiceDuration,
                    activity.route.getRid());
        } else {
            ((RouteStopMapActivity) owner.target).pendingPositions.clear();
        }
    }
}
