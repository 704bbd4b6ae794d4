/*
 * A Runnable whose kind selects one step of loading or reporting for the refine screen. Kind 0
 * reads the route's stops and endpoints from the database into the activity, then schedules kind 1
 * through AppUtils.runOnUiThreadIfAlive. Kind 1 marks the stops as loaded and restores the
 * snapshot. Kinds 2 and 3, and any other value, only show a message.
 */
package unnamed;

import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RouteEndpoint;

public final class RouteLoadTask implements java.lang.Runnable {
    public final int kind;
    public final RefineActivity activity;

    public RouteLoadTask(RefineActivity refineActivity, int i) {
        this.kind = i;
        this.activity = refineActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RefineActivity refineActivity = this.activity;
        switch (kind) {
            case 0:
                // Without intent extras or a database, the activity keeps its earlier stops and
                // endpoints, yet kind 1 is still scheduled.
                if (refineActivity.getIntent().getExtras() != null && refineActivity.database != null) {
                    // If the extras lack routeID, route 0 is looked up.
                    long longExtra = refineActivity.getIntent().getLongExtra("routeID", 0L);
                    refineActivity.routeStops = refineActivity.database.getRouteStopsDao().getAllOrdered(longExtra);
                    Route route = refineActivity.database.getRouteDao().getRoute(longExtra);
                    if (route != null) {
                        // fromTag gets myLocation as its second argument for the start and auto
                        // for the end. When no route is found, both endpoints keep their earlier
                        // values.
                        refineActivity.startEndpoint = RouteEndpoint.fromTag(route.getStartLocation(), RouteEndpoint.myLocation());
                        refineActivity.endEndpoint = RouteEndpoint.fromTag(route.getEndLocation(), RouteEndpoint.auto());
                    }
                    for (RouteStopView routeStopView : (List<RouteStopView>) refineActivity.routeStops) {
                        // Stops without a colour get the placeholder, so every loaded stop has a
                        // non-null colour afterwards.
                        if (routeStopView.getRouteStop().getColor() == null) {
                            routeStopView.getRouteStop().setColor(AppConstants.emptyPlaceholderA);
                        }
                    }
                }

                RouteLoadTask loadTask = new RouteLoadTask(refineActivity, 1);
                AppUtils.runOnUiThreadIfAlive(refineActivity, loadTask);
                return;
            case 1:
                refineActivity.stopsLoaded = true;
                refineActivity.restoreSnapshot();
                return;
            case 2:
                refineActivity.showSnackbar(refineActivity.getString(R.string.unableToDraw));
                return;
            case 3:
                AppUtils.showErrorToast(refineActivity, R.string.databaseMsgFail);
                return;
            // Unknown kinds show the same database error as kind 3.
            default:
                AppUtils.showErrorToast(refineActivity, R.string.databaseMsgFail);
                return;
        }
    }
}
