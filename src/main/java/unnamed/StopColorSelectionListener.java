/*
 * Applies a colour chosen in a picker to one route stop. The picker's index is looked up in
 * AppConstants.emptyStopList for a hex string, which is set on the RouteStop, tinted onto the
 * icon, saved on the database thread and redrawn in the stop list.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

/** A colour chosen for one stop: kept on the stop, shown on its icon and row, and saved. */
public final class StopColorSelectionListener implements ColorSelectionListener {
    public final RouteStopMapActivity activity;
    public final RouteStopView stopView;
    public final int position;
    public final ImageView icon;

    public StopColorSelectionListener(RouteStopMapActivity activity, RouteStopView stopView, int position, ImageView icon) {
        this.activity = activity;
        this.stopView = stopView;
        this.position = position;
        this.icon = icon;
    }

    /**
     * The position argument is the picker's index, not the row; the row is the field
     * this.position, used further down.
     */
    @Override
    public void onChooseColor(int position, int color) {
        try {
            String hex = (String) AppConstants.emptyStopList.get(position);
            // A null or empty entry leaves the stop unchanged.
            if (hex == null || hex.isEmpty()) {
                return;
            }
            final RouteStop routeStop = this.stopView.getRouteStop();
            routeStop.setColor(hex);
            if (this.icon != null) {
                // SRC_ATOP paints the colour over the icon's opaque pixels only; Color.parseColor
                // throws on a malformed hex, and the catch below swallows that after the colour is
                // already set on the stop but not yet saved.
                this.icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(hex), PorterDuff.Mode.SRC_ATOP));
            }
            final DB database = this.activity.database;
            // The update runs off the UI thread; the lambda captures the final locals database and
            // routeStop.
            DB.runOnDbThread(() -> database.getRouteStopsDao().updateRouteStop(routeStop));
            if (this.activity.stopAdapter != null) {
                this.activity.stopAdapter.notifyItemChanged(this.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }
}
