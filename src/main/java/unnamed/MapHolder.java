package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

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
}
