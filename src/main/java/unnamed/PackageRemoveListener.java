/*
 * Clears a stop's package data through the route map activity when the dialog's remove button is
 * pressed, then binds the stop's row again. The activity comes from the holder's target, so that
 * target must be a RouteStopMapActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/** The package dialog's remove button: the stop loses its package info and its row is bound again. */
public final class PackageRemoveListener implements DialogInterface.OnClickListener {
    public final ActivityHolder2 holder;
    public final RouteStopView stopView;
    public final View rowView;

    public PackageRemoveListener(ActivityHolder2 holder, RouteStopView stopView, View rowView) {
        this.holder = holder;
        this.stopView = stopView;
        this.rowView = rowView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast comes before the null check, so a target of another type throws even when there
        // is no stop.
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        if (this.stopView == null) {
            return;
        }
        activity.setStopPackageInfo(this.stopView, null, 0);
        // With a null row the stop is still cleared; only the rebind is skipped.
        if (this.rowView != null) {
            activity.bindStopViews(this.stopView, this.rowView);
        }
    }
}
