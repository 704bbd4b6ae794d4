package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * Holds one target for the app's screens, by kind: 8 the import screen (ColorPickerDialog's
 * dialogBuilder; showStopNumber), 10 the route map's stop menu actions (RouteStopMapActivity.
 * menuActions: applyRouteStop, showEditDialog, startSequenceEditing, copyStopFields). Each method casts
 * target to its own type, so calling a method that does not match the target type throws
 * ClassCastException. The other kinds and interfaces R8 merged here were library code (ads, Room
 * statements, CameraX surfaces, Google sign-in, stream readers, Keccak state); nothing in the app
 * constructs them, so they are gone.
 */
public final class ActivityHolder {
    public final int kind;
    public Object target;

    public ActivityHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The middle argument is not stored.
     */
    public ActivityHolder(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void showStopNumber(int index) {
        Context context = (ImportActivity) this.target;
        // index is zero-based; the toast shows it one-based, so index 0 reads "1".
        AppUtils.showToastInfo(context, context.getString(R.string.stop_number) + ": " + (index + 1));
    }

    public void applyRouteStop(int index, RouteStopView view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;

        // Positions left over from a previous edit are cleared before the dialog opens.
        activity.pendingPositions.clear();

        IndexedCallback onConfirm = new IndexedCallback(index, this);

        // The dialog is kept in activeDialog. Time-window fields are shown as active only for
        // subscribed users on a route whose time window is 1.
        activity.activeDialog = AppUtils.showEditDialog(activity,
                activity.isSubscribed && activity.route.getTimeWindow() == 1,
                view.getRouteStop().getEarliestArrival(),
                view.getRouteStop().getLatestArrival(),
                view.getRouteStop().getServiceDuration(),
                view.getRouteStop().getPriority(),
                true, new IntervalEditListener(activity, 1), onConfirm, new RouteStopMapTask(activity, 2),
                activity.route.getRouteTime(), new OptimizeActionListener(activity, index));
    }

    public void showEditDialog(int column, Dialog dialog) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        AppCompatDialog d = new AppCompatDialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.alert_import_location_lat_long);
        // Existing window attributes are copied first, so the width and height set next are not
        // overwritten by the copy.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils.copyWindowAttributes(d, params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = (TextView) DialogUtils.applyAndFindView(d, params, R.id.txtTitle);
        Button btnAssign = d.findViewById(R.id.btnAssign);
        Button btnCancel = d.findViewById(R.id.btnCancel);
        // The title and assign listeners receive the two dialogs in opposite argument order;
        // cancel only dismisses the new dialog.
        title.setOnClickListener(new StopChoiceListener(this, d, dialog, column));
        btnCancel.setOnClickListener(new DismissAction(d, 15));
        btnAssign.setOnClickListener(new StopChoiceListener(this, dialog, d, column));
        d.show();
    }

    // The route map's "reorder" menu item (RouteStopMapActivity calls it under this name).
    public void startSequenceEditing() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // An empty route only shows an error. A collapsed sheet in sequence mode shows a dialog
        // and returns without toggling the panel.
        if (activity.stops.isEmpty()) {
            AppUtils.showErrorToast(activity, R.string.route_empty);
        } else {
            if (!activity.sheetExpanded && activity.sequenceMode) {
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.media_permission_error), activity.getString(R.string.camera_permission_error), true, null);
                return;
            }
            // Toggles the panel. Collapsing shows a message, and expanding shows the stop actions'
            // reorder dialog.
            if (activity.sheetExpanded) {
                activity.collapseMapPanel();
                AppUtils.showMessageToast(activity, activity.getString(R.string.original_route));
            } else {
                activity.expandMapPanel();
                activity.stopActions.showReorderDialog();
            }

        }
    }

    public void copyStopFields(RouteStop stop, Stop stopObj, String selectedOptions) {
        try {
            // Colour is copied only when the options mention stopColor; null options copy no
            // colour.
            if (selectedOptions != null && selectedOptions.contains("stopColor")) {
                stop.setColor(stopObj.getStopColor());
            }
            if (AppConstants.copyNotes) {
                // An existing non-empty note is kept; the stop's note fills it only when it is
                // missing or empty.
                if (stop.getNote() == null || stop.getNote().isEmpty()) {
                    stop.setNote(stopObj.getStopNote());
                }

            }
            // Service duration is always copied. Arrival window and priority are copied only when
            // the route's time window is 1.
            stop.setServiceDuration(stopObj.getStopServiceDuration());
            if (((RouteStopMapActivity) this.target).route.getTimeWindow() == 1) {
                stop.setEarliestArrival(stopObj.getStopEarliestArrival());
                stop.setLatestArrival(stopObj.getStopLatestArrival());
                stop.setPriority(stopObj.getStopPriority());
            }
            // Saving runs on the database thread, after every field has been set.
            DB.runOnDbThread(new TaskRunnable2(20, this.target, stop));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

}
