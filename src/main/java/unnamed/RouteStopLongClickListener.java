package unnamed;

import android.view.View;

/**
 * R8-merged long-click listener. Kind 2: a long press on the route map's third view segment (the
 * map, RouteStopMapTask 3) collapses the stop sheet as a tap does and fits the camera to the whole
 * route (RouteStopMarkerManager.fitCameraToContent).
 */
public final class RouteStopLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public RouteStopLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            default: {
                MapHolder host = (MapHolder) this.target;
                host.activity.sheetBehavior.setState(4);
                host.activity.mapController.fitCameraToContent();
                return true;
            }
        }
    }
}
