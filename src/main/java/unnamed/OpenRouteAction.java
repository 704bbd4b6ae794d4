package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;

/**
 * The "open the route?" answer after stops were added to a route from the map screen
 * (ActionClickListener4): the route's map screen opens, as the route list opens it.
 */
public final class OpenRouteAction implements DialogInterface.OnClickListener {
    public final MapActivity activity;
    public final long routeId;
    public final int kind;

    public OpenRouteAction(MapActivity activity, long routeId, int kind) {
        this.activity = activity;
        this.routeId = routeId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MapActivity activity = this.activity;
        try {
            Intent intent = new Intent(activity, RouteStopMapActivity.class);
            intent.putExtra("routeID", this.routeId);
            Route route = activity.db.getRouteDao().getRoute(this.routeId);
            if (route != null) {
                intent.putExtra("routeName", route.getName());
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
