/*
 * Spinner selection listener whose kind picks one of three reactions: rerun an update task and a
 * stop count refresh, record the chosen route on a sharing screen, or show a confirmation dialog
 * for a chosen alarm in settings. first and second hold different objects for each kind and are
 * cast back in onItemSelected.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.RouteReport;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the activity in second and the list or array in first, as kind 1 and the default
     * branch expect.
     */
    public SpinnerSelectionListener(EdgeToEdgeActivity activity, Object data, int kind) {
        this.kind = kind;
        this.second = activity;
        this.first = data;
    }

    /**
     * Fixes kind 0 with the update task in first and the stop count updater in second.
     */
    public SpinnerSelectionListener(Runnable updateTask, StopCountUpdater stopCountUpdater) {
        this.kind = 0;
        this.first = updateTask;
        this.second = stopCountUpdater;
    }

    private final void onNoStopCountSelection(AdapterView parent) {
    }

    private final void onNoRouteSelection(AdapterView parent) {
    }

    private final void onNoAlarmSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                Runnable updateTask = (Runnable) first;
                StopCountUpdater stopCountUpdater = (StopCountUpdater) second;
                // The task runs before the updater, one after the other on the calling thread.
                updateTask.run();
                stopCountUpdater.run();
                break;
            }
            case 1: {
                RouteSharingActivity activity = (RouteSharingActivity) second;
                List<RouteReport> routes = (List<RouteReport>) first;
                // position indexes routes directly, so the list must match the spinner's items in
                // order.
                activity.routeId = routes.get(position).getRoute().getRid();
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) second;
                String[] alarms = (String[]) first;
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle(activity.getString(R.string.select_alarm_title));
                dialog.setMessage(activity.getString(R.string.select_alarm_message));

                String okText = activity.getString(R.string.ok);
                int selectedPosition = position;
                // Button -1 is the positive button; its listener receives the selected position,
                // 1, this listener and the alarm names.
                dialog.setButton(-1, okText, new DeleteConfirmListener(selectedPosition, 1, this, alarms));

                String cancelText = activity.getString(R.string.cancel);
                // Button -2 is the negative button.
                dialog.setButton(-2, cancelText, new DismissAction(26));

                dialog.show();
                break;
            }
        }
    }

    /**
     * Losing the selection changes nothing.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
