package unnamed;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.EventBundle;

/**
 * Background executor: the location service reached the stop rsid while the alert window is not
 * running, so the screen takes the part AlertWindowService plays otherwise. The stop, and the run of
 * not yet handled stops within 5 m of it that follows in the list, are handled once; the first stop
 * farther away becomes the service's next target; the reached stop shows as the current stop.
 */
public final class BackgroundLocationTask implements Runnable {
    public final RouteStopMapActivity activity;
    public final List<RouteStopView> snapshot;
    public final long rsid;
    public final double latitude;
    public final double longitude;

    public BackgroundLocationTask(RouteStopMapActivity activity, List<RouteStopView> snapshot, long rsid, double latitude, double longitude) {
        this.activity = activity;
        this.snapshot = snapshot;
        this.rsid = rsid;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        RouteStopMapActivity activity = this.activity;
        try {
            RouteStopView closest = null;
            for (RouteStopView view : this.snapshot) {
                if (view.getRouteStop().getRsid() == this.rsid) {
                    closest = view;
                    break;
                }
            }
            if (closest == null) {
                return;
            }
            ArrayList<RouteStopView> reached = new ArrayList<>();
            if (activity.handledIds.add(this.rsid)) {
                reached.add(closest);
            }
            double lat1 = closest.getStop().getLat();
            double lon1 = closest.getStop().getLon();
            if (lat1 != 0 || lon1 != 0) {
                for (RouteStopView view : this.snapshot.subList(this.snapshot.indexOf(closest) + 1, this.snapshot.size())) {
                    long id = view.getRouteStop().getRsid();
                    if (activity.handledIds.contains(id)) {
                        continue;
                    }
                    double distance = AppUtils.calculateDistanceMeters(lat1, lon1, view.getStop().getLat(), view.getStop().getLon());
                    if (distance <= 5) {
                        reached.add(view);
                        activity.handledIds.add(id);
                    } else {
                        if (AppConstants.locationServiceEnabled) {
                            Bundle next = new Bundle();
                            next.putString("action", "UPDATE_LOCATION_SERVICE");
                            next.putDouble("latitude", view.getStop().getLat());
                            next.putDouble("longitude", view.getStop().getLon());
                            next.putLong("routeStopId", id);
                            EventBus.getDefault().post(new EventBundle(next));
                        }
                        break;
                    }
                }
            }
            if (reached.isEmpty()) {
                return;
            }
            activity.showCurrentStop(reached.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
