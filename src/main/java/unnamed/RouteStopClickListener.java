/*
 * Dispatches clicks on the route stop map screen by a fixed action code. Code 0 opens a localized
 * help page. Code 1 launches a stop chooser with the activity's stops and pending positions. Codes
 * 2 to 4 open the same payment dialog. Any other code launches a route chooser with the selected
 * report preselected.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityHolder2 owner;

    public RouteStopClickListener(ActivityHolder2 routeStopMapDialogs, int action) {
        this.action = action;
        this.owner = routeStopMapDialogs;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ActivityHolder2 dialogs = this.owner;
        switch (action) {
            case 0: {
                Context context = (RouteStopMapActivity) dialogs.target;
                // The page address is formatted with the help language code string from the app's
                // resources.
                AppUtils.openWebPage(context, "https://help.app.example/mobile/help/%s/#manual-reorder", context.getString(R.string.help_language_code));
                break;
            }
            case 1: {
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                // The stops and pending positions are read from the activity when the click
                // happens, not when the listener is built.
                Intent intent = AppUtils.createRouteStopChooserIntent(activity, activity.stops, null, activity.pendingPositions);
                activity.launchers.launcher17.launch(intent);
                break;
            }
            case 2:
                // Codes 2, 3 and 4 all lead to this same call with identical arguments.
                AppUtils.showPaymentDialog((RouteStopMapActivity) dialogs.target, null, null, true);
                break;
            case 3:
                AppUtils.showPaymentDialog((RouteStopMapActivity) dialogs.target, null, null, true);
                break;
            case 4:
                AppUtils.showPaymentDialog((RouteStopMapActivity) dialogs.target, null, null, true);
                break;
            default: {
                ArrayList list = new ArrayList();
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                int selectedIndex = activity.selectedReportIndex;
                // -1 means no report is selected, and the preselection list then stays empty. A
                // selected index of 3 gives the list [3].
                if (selectedIndex != -1) {
                    list.add(Integer.valueOf(selectedIndex));
                }

                // Passes a fresh empty list, the activity's route reports, the preselection list
                // and false.
                Intent intent1 = AppUtils.createRouteChooserIntent(
                        activity,
                        new ArrayList(),
                        activity.routeReports,
                        list,
                        false);
                activity.launchers.launcher15.launch(intent1);
            }
        }

    }
}
