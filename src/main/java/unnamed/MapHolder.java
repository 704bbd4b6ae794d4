package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.model.RecalculateRoute;

/**
 * The info panel and map buttons of the route stop map screen: the views RouteStopMapTask
 * binds to it and the text watchers of its search fields.
 */
public final class MapHolder {
    public final RouteStopMapActivity activity;
    public LinearLayout mapButtonsLayout;
    public ImageButton searchClearButton;
    public ImageView filterButton;
    public SwitchingTextWatcher watcher;
    public SwitchingTextWatcher distanceWatcher;

    public MapHolder(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Landscape phones have no room for the expanded map buttons: there the collapsed row is
     * saved as the choice that the panel then shows.
     */
    public final void setMapButtonsExpanded(boolean landscapePhone) {
        if (landscapePhone) {
            PrefsHelper.putBoolean(this.activity, "mapButtonsExpanded", false);
        }
    }

    public final void reload() {
        this.activity.reloadStops();
    }

    /**
     * Swaps the toolbar for the stop detail bar (RouteStopClickListener4 kind 14 does the same for
     * the address filter): with search the address field and filter button show, without it (the
     * sequence mode bar) the time label shows in their place.
     */
    public final void setMode(boolean search) {
        RouteStopMapActivity activity = this.activity;
        activity.toolbar.setVisibility(View.GONE);
        activity.stopDetailLayout.setVisibility(View.VISIBLE);
        activity.stopDetailLayout.setBackgroundColor(activity.getColor(R.color.opaqueColor));
        activity.nextStopButton.setVisibility(View.GONE);
        activity.navigationLayout.setVisibility(View.GONE);
        activity.addressInput.setVisibility(search ? View.VISIBLE : View.GONE);
        activity.timeLabel.setVisibility(search ? View.GONE : View.VISIBLE);
        this.filterButton.setVisibility(search ? View.VISIBLE : View.GONE);
    }

    /**
     * The "turn on" button of the route-line dialog (RouteStopClickListener4 kind 3): the route is
     * planned in OptimizeActivity (keeping the hand-made order after a drag); its result (launcher6,
     * ActivityResultHandler kind 4) re-reads the route and enables navigation.
     */
    public final void handleFirstOption() {
        RouteStopMapActivity activity = this.activity;
        Intent intent = new Intent(activity, OptimizeActivity.class);
        intent.putExtra("routeId", activity.routeId);
        intent.putExtra("isManualReorder", activity.showNavigationHint);
        activity.resultPending = true;
        activity.launchers.launcher6.launch(intent);
    }

    /**
     * After a recalculation (DispatchRunnable5 kind 12, a DB thread, which saves the route next):
     * the route takes the new ends' coordinates (as OptimizeActivity.setRouteCoordinates does) and
     * the camera shows both ends.
     */
    public final void zoomToRoute(RecalculateRoute.StartEndLocation start, RecalculateRoute.StartEndLocation end) {
        RouteStopMapActivity activity = this.activity;
        activity.route.setStartLat(start.getLat());
        activity.route.setStartLon(start.getLon());
        activity.route.setEndLat(end.getLat());
        activity.route.setEndLon(end.getLon());
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(start.getLat(), start.getLon()))
                .include(new LatLng(end.getLat(), end.getLon()))
                .build();
        activity.runOnUiThread(() -> {
            try {
                if (activity.googleMap != null) {
                    activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dpToPx(60)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
