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
                ArrayList<Integer> dataIndices = activity.deferredPositions;
                if (activity.pendingPositions.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(routeIndex));
                }
                ArrayList<RouteStopView> activeStops = new ArrayList<>();
                dataIndices.clear();
                for (int i = 0; i < activity.stopViews.size(); i++) {
                    int state = ((RouteStopView) activity.stopViews.get(i)).getRouteStop().getState();
                    if (state == 1 || state == 2) {
                        activeStops.add((RouteStopView) activity.stopViews.get(i));
                        dataIndices.add(Integer.valueOf(i));
                    }
                }
                ArrayList<Integer> previouslySelected = new ArrayList<>();
                Iterator<Integer> pendingIterator = activity.pendingPositions.iterator();
                while (pendingIterator.hasNext()) {
                    int indexOf = dataIndices.indexOf(pendingIterator.next());
                    if (indexOf >= 0) {
                        previouslySelected.add(Integer.valueOf(indexOf));
                    }
                }
                Intent chooserIntent = AppUtils.createStopStateChooserIntent(activity, activeStops, previouslySelected);
                ActivityLaunchers launchers = activity.activityLaunchers;
                launchers.stopStateLauncher.launch(chooserIntent);
                break;
            case 1:
                if (activity.pendingPositions.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(routeIndex));
                }
                Intent routeChooserIntent = AppUtils.createRouteStopChooserIntent(
                        activity, activity.stopViews, null, activity.pendingPositions);
                ActivityLaunchers launchers2 = activity.activityLaunchers;
                launchers2.routeStopLauncher.launch(routeChooserIntent);
                break;
            default:
                activity.route.setRouteStopCount(routeIndex);
                break;
        }
    }
}
