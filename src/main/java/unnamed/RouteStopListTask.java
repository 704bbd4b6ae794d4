package unnamed;

import android.view.View;

import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;

/**
 * Kind 1 (DB thread): the edited route stops are saved. Kind 2 (UI thread): the list holds the
 * stops still open that were passed by; the skipped-stops bar shows their count, or hides.
 */
public final class RouteStopListTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final List list;
    public final int kind;

    public RouteStopListTask(RouteStopMapActivity activity, List list, int kind) {
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 1:
                    for (Object routeStop : this.list) {
                        activity.database.getRouteStopsDao().updateRouteStop((RouteStop) routeStop);
                    }
                    return;
                default:
                    if (this.list.isEmpty()) {
                        activity.skippedStopsLayout.setVisibility(View.GONE);
                        return;
                    }
                    activity.skippedStopsLayout.setVisibility(View.VISIBLE);
                    if (activity.skippedStopsCount != null) {
                        activity.skippedStopsCount.setText(String.valueOf(this.list.size()));
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
