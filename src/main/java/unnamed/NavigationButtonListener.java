/*
 * Click handler for a dialog button on the route stop map screen, built with the dialog, a retry
 * flag, a checkbox, an optional stop and a flag that picks the permission screen. On click it
 * dismisses the dialog. It then either switches navigation to notification mode and starts
 * navigation to the stop, or opens a screen where the overlay permission can be granted.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class NavigationButtonListener implements View.OnClickListener {
    public final NavigationController owner;
    public final AppCompatDialog dialog;
    public final boolean isRetry;
    public final CheckBox checkBox;
    public final RouteStopView routeStop;
    public final boolean useMiuiPermissionEditor;

    public NavigationButtonListener(
            NavigationController owner,
            AppCompatDialog dialog,
            boolean isRetry,
            CheckBox checkBox,
            RouteStopView routeStop,
            boolean useMiuiPermissionEditor) {
        this.owner = owner;
        this.dialog = dialog;
        this.isRetry = isRetry;
        this.checkBox = checkBox;
        this.routeStop = routeStop;
        this.useMiuiPermissionEditor = useMiuiPermissionEditor;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        boolean isRetry = this.isRetry;
        CompoundButton checkbox = this.checkBox;
        // owner.owner must be a RouteStopMapActivity, or this cast throws a ClassCastException
        // that the catch below does not cover.
        RouteStopMapActivity activity = (RouteStopMapActivity) owner.owner;
        try {
            dialog.dismiss();
            // The notification path is taken only on a non-retry click where the box is ticked or
            // declineCount is above 1. For example, with declineCount 2 and the box unticked, the
            // click still comes here.
            if (!isRetry && (checkbox.isChecked() || activity.declineCount > 1)) {
                PrefsHelper.putBoolean(activity, "navigationFloatingButton", false);
                PrefsHelper.putBoolean(activity, "navigationNotification", true);
                RouteStopView stopView = this.routeStop;
                // With no stop, only the two preferences change and no navigation starts.
                if (stopView != null) {
                    activity.startNavigation(stopView, true);
                    if (!isRetry) {
                        activity.declineCount++;
                        return;
                    }
                    return;
                }
                if (!isRetry) {
                    activity.declineCount++;
                }
                return;
            }
            // Otherwise the user goes to the standard overlay-permission screen for this package,
            // or to the MIUI permission editor when that flag is set.
            if (!this.useMiuiPermissionEditor) {
                Intent intent2 =
                        new Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse(
                                        "package:" + activity.getPackageName()));
                activity.startActivity(intent2);
            } else {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // declineCount rises once per non-retry click on every path, so once it passes 1 the
        // condition above holds without the checkbox.
        if (!isRetry) {
            activity.declineCount++;
        }
    }
}
