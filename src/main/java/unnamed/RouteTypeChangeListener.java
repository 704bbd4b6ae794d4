/*
 * Handles selection in the segmented radio group of the route stop map screen. The list and
 * current-stop segments set the sheet state to 3 and scroll the stop list. The map segment sets it
 * to 4. Afterwards every segment's icon is tinted to show which one is checked. Any exception
 * along the way is swallowed, which stops the remaining tinting.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RouteStopMapActivity activity;

    public RouteTypeChangeListener(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RouteStopMapActivity activity = this.activity;
        try {
            if (checkedId == R.id.segment_list_top) {
                activity.sheetBehavior.setState(3);
                activity.scrollToStop(0);
            } else if (checkedId == R.id.segment_current_stop) {
                activity.sheetBehavior.setState(3);
                // Counts back from the last stop by the completed count: 10 stops with 3 completed
                // scrolls to index 6.
                activity.scrollToStop((activity.stops.size() - 1) - activity.completedCount);
            } else if (checkedId == R.id.segment_map) {
                activity.sheetBehavior.setState(4);
            }
            // Only the first three children are tinted. A missing child or a child that is not a
            // RadioButton throws, and the catch skips the rest.
            for (int index = 0; index < 3; index++) {
                RadioButton seg = (RadioButton) activity.modeSegmentedGroup.getChildAt(index);
                for (Drawable drawable : seg.getCompoundDrawables()) {
                    if (drawable != null) {
                        // The checked segment, or every segment while AppConstants.isSyncing is
                        // true, gets color -1. All other segments get -16777216.
                        int clr = (seg.getId() == checkedId || AppConstants.isSyncing) ? -1 : -16777216;
                        drawable.setColorFilter(new PorterDuffColorFilter(clr, PorterDuff.Mode.SRC_ATOP));
                        // Only the first non-null compound drawable of each button is tinted.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
