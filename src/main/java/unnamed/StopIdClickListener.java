/*
 * A tap on the label closes the dialog first, then asks the held route map activity to open the
 * details of the row's route stop, passing the route stop's id and the stop's name.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

/** The time label of a finished stop in the stop list dialog: opens the stop's details. */
public final class StopIdClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final int position;
    public final RouteStopView stopView;
    public final AppCompatDialog dialog;

    public StopIdClickListener(ActivityHolder2 holder, int position, RouteStopView stopView, AppCompatDialog dialog) {
        this.holder = holder;
        this.position = position;
        this.stopView = stopView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // holder.target must be a RouteStopMapActivity; the cast fails otherwise, before the
        // dialog is dismissed.
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        this.dialog.dismiss();
        activity.openStopDetails(this.stopView.getRouteStop().getRsid(), this.stopView.getStop().getStopName());
    }
}
