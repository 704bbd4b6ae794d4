/*
 * Click listener for a dialog on the route stop map screen, with one integer code choosing what a
 * click does. Every branch reaches the RouteStopMapActivity through the holder's target field, so
 * the holder must wrap that activity or the cast throws. Code 0 closes the dialog and drops the
 * activity's references to it. Codes 1 to 3 start one of three scan flows for subscribed users
 * only and otherwise show the payment dialog. Any other code closes the dialog and empties the
 * pending positions.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityHolder2 host;
    public final AppCompatDialog dialog;

    public RouteStopDialogClickListener(int action, AppCompatDialog dialog, ActivityHolder2 host) {
        this.action = action;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionId = action;
        AppCompatDialog appDialog = dialog;
        ActivityHolder2 dialogs = host;
        switch (actionId) {
            case 0: {
                // Throws a NullPointerException right away if the holder is null, before the
                // dialog is dismissed.
                dialogs.getClass();
                appDialog.dismiss();
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                // Clears activeDialog only while it still points at this dialog, so a newer dialog
                // opened in the meantime stays tracked.
                if (activity.activeDialog == appDialog) {
                    activity.activeDialog = null;
                }
                activity.headerView = null;
                return;
            }
            case 1: {
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                try {
                    // Users without a subscription get the payment dialog, and this dialog stays
                    // open.
                    if (!activity.isSubscribed) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        appDialog.dismiss();
                        // scanMode records which flow was started: 0 here for the address scan, 1
                        // for the delivery list and 2 for the QR scanner.
                        activity.scanMode = 0;
                        activity.openScanAddress();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                return;
            }
            case 2: {
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                try {
                    if (!activity.isSubscribed) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        appDialog.dismiss();
                        activity.scanMode = 1;
                        activity.openScanDeliveryList();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                return;
            }
            case 3: {
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                try {
                    if (!activity.isSubscribed) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        appDialog.dismiss();
                        activity.scanMode = 2;
                        Intent intent = new Intent(activity, QrScanActivity.class);
                        // Starts the QR scan screen through the activity's launcher5 instead of a
                        // plain startActivity call.
                        activity.launchers.launcher5.launch(intent);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                return;
            }
            default:
                // Any code above 3 dismisses the dialog and discards every queued position on the
                // activity.
                appDialog.dismiss();
                ((RouteStopMapActivity) dialogs.target).pendingPositions.clear();
                return;
        }
    }
}
