package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import tr.com.brataro.android.activity.BundleExtra;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * R8-merged dialog button listener; the app passes kind 9 only: the route map's search field got
 * a pasted text of several lines (SwitchingTextWatcher), and the positive button opens the
 * delivery list scan screen for the route with that text in its address input, the way the
 * screen's own "scan delivery list" entry opens it (openScanDeliveryList).
 */
public final class SwitchingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SwitchingTextWatcher watcher;
    public final String text;

    public SwitchingDialogListener(int kind, SwitchingTextWatcher watcher, String text) {
        this.kind = kind;
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 9:
            default: {
                RouteStopMapActivity activity = ((MapHolder) this.watcher.target).activity;
                Intent intent = new Intent(activity, ScanDeliveryListActivity.class);
                intent.putExtra("routeID", activity.routeId);
                intent.putExtra("routeCountryCode", activity.route.getRouteCountryCode());
                intent.putExtra(BundleExtra.MANUEL_INPUT_LINK, this.text);
                activity.launchers.launcher4.launch(intent);
                return;
            }
        }
    }
}
