/*
 * Click handler for controls on the route stop map screen, with tag choosing the action. Tag 0
 * turns off fast address input and hides the route info panel. Tag 1 and any other tag reload
 * settings and, outside debug builds, untick the first or second option box and open the payment
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopClickListener3 implements View.OnClickListener {

    public final int tag;
    public final NavigationController owner;

    public RouteStopClickListener3(NavigationController owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (tag) {
            case 0: {
                // owner.owner must be a RouteStopMapActivity, or the cast throws a
                // ClassCastException.
                final RouteStopMapActivity activity = (RouteStopMapActivity) owner.owner;
                PrefsHelper.putBoolean(activity, "fastAddressInputMode", false);
                activity.routeInfoLayout.setVisibility(View.GONE);
                break;
            }

            case 1: {
                final Activity activity = (RouteStopMapActivity) owner.owner;
                try {
                    AppUtils.loadSettings(activity);
                    // In debug builds the box stays ticked and no dialog opens.
                    if (!AppConstants.isDebugBuild) {
                        ((CheckBox) owner.firstOptionBox).setChecked(false);
                        AppUtils.showPaymentDialog(
                            activity, activity.getIntent().getExtras(),
                            "RouteStopMapActivity", true);
                    }
                } catch (final Exception ignored) {
                    // Exceptions are printed and swallowed, so the click never passes an error on.
                    try {
                        ignored.printStackTrace();
                    } catch (final Exception ignored2) {
                    }
                }
                break;
            }

            // Same as tag 1 but for the second option box; any tag other than 0 or 1 lands here.
            default: {
                final Activity activity = (RouteStopMapActivity) owner.owner;
                try {
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        ((CheckBox) owner.secondOptionBox).setChecked(false);
                        AppUtils.showPaymentDialog(
                            activity, activity.getIntent().getExtras(),
                            "RouteStopMapActivity", true);
                    }
                } catch (final Exception ignored) {
                    try {
                        ignored.printStackTrace();
                    } catch (final Exception ignored2) {
                    }
                }
                break;
            }
        }
    }
}
