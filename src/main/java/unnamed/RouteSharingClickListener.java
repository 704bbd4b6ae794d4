/*
 * Click handler for the route sharing screen, with mode choosing the action. Mode 0 prepares the
 * activity and receives a route. Any other mode loads the selected route and opens the link
 * creation screen for it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;

public final class RouteSharingClickListener implements View.OnClickListener {
    public final RouteSharingActivity activity;
    public final int mode;

    public RouteSharingClickListener(RouteSharingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RouteSharingActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                AppUtils.prepareForAction(activity);
                activity.receiveRoute(false);
                return;
            }
            default: {
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                activity.loadSelectedRoute();
                // A missing route or one with no stops shows an error toast instead of opening the
                // next screen.
                if (activity.route == null || activity.stopCount <= 0) {
                    AppUtils.showErrorToast(activity, R.string.route_share_error);
                } else {
                    // The route's id is passed in the "routeId" extra.
                    activity.startActivity(new Intent(activity, RouteShareCreateLinkActivity.class)
                            .putExtra("routeId", activity.routeId));
                }
                return;
            }
        }
    }
}
