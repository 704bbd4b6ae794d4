/*
 * Runnable that applies one of four UI updates to an AddStopFromMapActivity, chosen by the action
 * code fixed at construction. Code 0 stores measured panel heights in the activity's mapPadding
 * array and then toggles the panel. Code 1 gives the zoom button its selected look. Code 2 draws
 * the stop list on the map and swaps the progress bar for the placeholder image. Any other code
 * styles the zoom button by the premium flag.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.LinearLayout;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;

public final class ActivityUpdateTask implements Runnable {
    public final int action;
    public final AddStopFromMapActivity activity;

    public ActivityUpdateTask(AddStopFromMapActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AddStopFromMapActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Heights are read as measured at run time. Any exception here, such as a
                    // parent that is not a LinearLayout, ends the task silently without toggling
                    // the panel.
                    activity.mapPadding[0] = ((LinearLayout) activity.panelToggleButton.getParent()).getMeasuredHeight();
                    activity.mapPadding[1] = activity.panelLayout.getMeasuredHeight();
                    activity.togglePanel();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                activity.zoomButton.setBackgroundResource(R.drawable.bn_button_select);
                // A colour of -1 is opaque white, drawn over the button image with SRC_ATOP.
                activity.zoomButton.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                return;
            case 2:
                activity.showStopsOnMap(activity.stopList);
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.placeholderImage.setVisibility(View.VISIBLE);
                return;
            default:
                // Premium users get the same selected background and white tint as code 1.
                // Everyone else gets the plain background with the tint removed.
                if (AppConstants.isPremium) {
                    activity.zoomButton.setBackgroundResource(R.drawable.bn_button_select);
                    activity.zoomButton.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    return;
                }
                View view = activity.zoomButton;
                view.setBackgroundResource(R.drawable.bn_button);
                activity.zoomButton.clearColorFilter();
                return;
        }
    }
}
