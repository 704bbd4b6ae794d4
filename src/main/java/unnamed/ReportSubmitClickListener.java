/*
 * Takes the map screen's current stop list, picks the stops the click applies to, checks that
 * there is at least one stop and, for an existing route, a valid route selection, then disables
 * the button and hands the work to RouteSaveTask2 on the database thread along with the dialog and
 * button. Nothing is written here; every database change happens in that task.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;

/**
 * The stop-actions dialog's add button (ActivityHolder2.showRouteReportDialog): the stops (the one
 * of the menu when type is its rsid, else the picked positions, else those of the checked states:
 * open 0, failed 2, done 1) are moved, or copied when rbDate is checked, to the chosen route
 * (rbReport) or to a new route named by the name field and dated by the date field; RouteSaveTask2
 * does it on the database thread.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final Button button;
    /**
     * A positive value is the rsid of the single stop the menu was opened for; zero or less leaves
     * the choice to the picked positions or the state boxes.
     */
    public final long type;
    public final CheckBox openBox;
    public final CheckBox failedBox;
    public final CheckBox doneBox;
    public final RadioButton existingRoute;
    public final RadioButton copyChoice;
    public final EditText nameInput;
    public final TextView dateView;
    /**
     * Only element 0 is read, and only at click time, so a change made to it after this listener
     * was built still counts.
     */
    public final boolean[] picked;
    public final AppCompatDialog dialog;

    public ReportSubmitClickListener(ActivityHolder2 holder, Button button, long type, CheckBox openBox,
                                     CheckBox failedBox, CheckBox doneBox, RadioButton existingRoute,
                                     RadioButton copyChoice, EditText nameInput, TextView dateView,
                                     boolean[] picked, AppCompatDialog dialog) {
        this.holder = holder;
        this.button = button;
        this.type = type;
        this.openBox = openBox;
        this.failedBox = failedBox;
        this.doneBox = doneBox;
        this.existingRoute = existingRoute;
        this.copyChoice = copyChoice;
        this.nameInput = nameInput;
        this.dateView = dateView;
        this.picked = picked;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        List<RouteStopView> stops = activity.stops;
        ArrayList<RouteStopView> chosen = new ArrayList<>();
        // The three sources are exclusive and checked in order: the single rsid, then the picked
        // positions, then the state boxes.
        if (this.type > 0) {
            for (RouteStopView v : stops) {
                if (v.getRouteStop().getRsid() == this.type) {
                    chosen.add(v);
                }
            }
        } else if (this.picked[0]) {
            for (int position : activity.pendingPositions) {
                // A stale or out-of-range position is skipped rather than failing; with 3 stops,
                // position 5 adds nothing.
                if (position >= 0 && position < stops.size()) {
                    chosen.add(stops.get(position));
                }
            }
        } else {
            for (RouteStopView v : stops) {
                int state = v.getRouteStop().getState();
                // Example: stops in states 0, 1 and 2 with only the open and done boxes checked
                // gives the first two stops.
                if ((state == 0 && this.openBox.isChecked()) || (state == 2 && this.failedBox.isChecked())
                        || (state == 1 && this.doneBox.isChecked())) {
                    chosen.add(v);
                }
            }
        }
        // An empty choice stops here with a toast, so the save task never runs on an empty list.
        if (chosen.isEmpty()) {
            AppUtils.showErrorToast(activity, R.string.no_stops_in_route);
            return;
        }
        boolean useExistingRoute = this.existingRoute.isChecked();
        // With no route list loaded, or an index outside it, the save does not start and the user
        // is asked to try again.
        if (useExistingRoute && (activity.routeReports == null || activity.selectedReportIndex < 0
                || activity.selectedReportIndex >= activity.routeReports.size())) {
            AppUtils.showErrorToast(activity, R.string.error_try_again);
            return;
        }
        // Disabled before queuing so a second tap cannot queue a second save while the first is
        // still running.
        this.button.setEnabled(false);
        DB.runOnDbThread(new RouteSaveTask2(this.holder, useExistingRoute, this.nameInput.getText().toString().trim(),
                this.dateView.getText().toString(), chosen, this.copyChoice.isChecked(), this.dialog, this.button));
    }
}
