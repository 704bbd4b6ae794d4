/*
 * Runnable posted back to a route screen that reacts to a save outcome chosen by its index: 0
 * shows the save-failure toast, and any other value re-enables the save button.
 */
package unnamed;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteActivity;

public final class DialogRunnable implements Runnable {
    public final int index;
    public final RouteActivity activity;

    public DialogRunnable(RouteActivity routeActivity, int n) {
        this.index = n;
        this.activity = routeActivity;
    }

    @Override
    public final void run() {
        int n = this.index;
        RouteActivity routeActivity = this.activity;
        // Case 0 has no body and drops out of the switch to the toast below, while default returns
        // first and never reaches it.
        switch (n) {
            default: {
                routeActivity.saveButton.setEnabled(true);
                return;
            }
            case 0: 
        }
        int n2 = RouteActivity.defaultValue;
        AppUtils.showErrorToast(routeActivity, R.string.route_save_failed);
    }
}
