/*
 * Runnable from the route stop map screen that performs one of three actions for a route index. It
 * either opens a chooser for stops in state 1 or 2, opens a chooser over all stops, or sets the
 * route's stop count. Both chooser actions first seed pendingPositions with the index when it is
 * empty. They then launch through the activity's launchers.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteStopUpdateTask implements Runnable {
    public final int action;
    public final RouteStopMapActivity activity;
    public final int routeIndex;

    /**
     * requestCode selects the action: 0, 1, or any other value.
     */
    public RouteStopUpdateTask(RouteStopMapActivity activity, int routeIndex, int requestCode) {
        this.action = requestCode;
        this.activity = activity;
        this.routeIndex = routeIndex;
    }

    @Override
    public final void run() {
        int requestCode = this.action;
        int routeIndex = this.routeIndex;
        RouteStopMapActivity activity = this.activity;
        switch (requestCode) {
            case 0:
                // deferredPositions is rebuilt so that each entry of activeStops maps to its index
                // in activity.stops.
                ArrayList<Integer> dataIndices = activity.deferredPositions;
                if (activity.pendingPositions.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(routeIndex));
                }
                ArrayList<RouteStopView> activeStops = new ArrayList<>();
                dataIndices.clear();
                // For example, stops with states [1, 0, 2] give activeStops from indexes 0 and 2,
                // and deferredPositions [0, 2].
                for (int i = 0; i < activity.stops.size(); i++) {
                    int state = ((RouteStopView) activity.stops.get(i)).getRouteStop().getState();
                    if (state == 1 || state == 2) {
                        activeStops.add((RouteStopView) activity.stops.get(i));
                        dataIndices.add(Integer.valueOf(i));
                    }
                }
                ArrayList<Integer> previouslySelected = new ArrayList<>();
                // Pending stop indexes are translated into positions in the filtered list, and
                // those not in it are dropped. With deferredPositions [0, 2], a pending 2 becomes
                // 1 and a pending 1 is dropped.
                Iterator<Integer> pendingIterator = activity.pendingPositions.iterator();
                while (pendingIterator.hasNext()) {
                    int indexOf = dataIndices.indexOf(pendingIterator.next());
                    if (indexOf >= 0) {
                        previouslySelected.add(Integer.valueOf(indexOf));
                    }
                }
                Intent chooserIntent = AppUtils.createStopStateChooserIntent(activity, activeStops, previouslySelected);
                RouteStopMarkers2 launchers = activity.launchers;
                launchers.launcher18.launch(chooserIntent);
                break;
            case 1:
                // This chooser gets the full stops list, so pendingPositions is passed without
                // translation.
                if (activity.pendingPositions.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(routeIndex));
                }
                Intent routeChooserIntent = AppUtils.createRouteStopChooserIntent(
                        activity, activity.stops, null, activity.pendingPositions);
                RouteStopMarkers2 launchers2 = activity.launchers;
                launchers2.launcher15.launch(routeChooserIntent);
                break;
            default:
                // Any other code treats routeIndex as the new stop count.
                activity.route.setRouteStopCount(routeIndex);
                break;
        }
    }
}
