/*
 * One click listener shared by several dialogs and screens: kind selects the branch in onClick,
 * and the four Object fields hold different things for each kind, cast back there. Most branches
 * read a dialog's checkbox or text field, store a preference, dismiss the dialog and then run the
 * follow-up action, while kinds 3 and 4 forward the tap to a screen. The constructor used must
 * place each value in the slot its kind's branch casts, or onClick fails with ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.ReportActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final Object view;
    public final Object dialog;
    public final Object extra;
    public final int kind;

    /**
     * The two general constructors take extra and dialog in opposite orders, so the argument order
     * must follow the constructor in use.
     */
    public MultiClickListener(Object target, TextView view, Object extra, AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.extra = extra;
        this.dialog = dialog;
    }

    public MultiClickListener(Object target, Object view, Object dialog, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.dialog = dialog;
        this.extra = extra;
    }

    /**
     * Fixes kind 5 and stores the text field in extra and the checkbox in view, the slots that
     * case 5 reads.
     */
    public MultiClickListener(ActivityHolder2 target, EditText text, CheckBox checkbox, AppCompatDialog dialog) {
        this.kind = 5;
        this.target = target;
        this.extra = text;
        this.view = checkbox;
        this.dialog = dialog;
    }

    /**
     * Fixes kind 8, which the default branch handles, with the context in target and the handler
     * in extra.
     */
    public MultiClickListener(CheckBox checkbox, Context context, AppCompatDialog dialog, DialogClickHandler2 handler) {
        this.kind = 8;
        this.view = checkbox;
        this.target = context;
        this.dialog = dialog;
        this.extra = handler;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BulkEditStopActivity activity = (BulkEditStopActivity) target;
                CheckBox doNotShowAgain = (CheckBox) view;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                Runnable backupRunnable = (Runnable) extra;
                int i = BulkEditStopActivity.DEFAULT_MODE;
                // hide_backup_confirmation is stored before the dialog closes, and the backup
                // runnable runs only after dismissal.
                if (doNotShowAgain.isChecked()) {
                    PrefsHelper.putBoolean(activity, "hide_backup_confirmation", true);
                }
                dialog.dismiss();
                backupRunnable.run();
                return;
            }
            case 1: {
                DedupeStopActivity activity = (DedupeStopActivity) target;
                CheckBox doNotShowAgain = (CheckBox) view;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                Runnable backupRunnable = (Runnable) extra;
                int[] limits = DedupeStopActivity.DEDUPE_LIMITS;
                // Same steps as kind 0, for the dedupe screen.
                if (doNotShowAgain.isChecked()) {
                    PrefsHelper.putBoolean(activity, "hide_backup_confirmation", true);
                }
                dialog.dismiss();
                backupRunnable.run();
                return;
            }
            case 2: {
                ActivityHolder2 dialogs = (ActivityHolder2) target;
                CheckBox dismissCheckbox = (CheckBox) view;
                CheckBox doNotShowAgain = (CheckBox) extra;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                boolean isChecked = dismissCheckbox.isChecked();
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                // Only a checked first box lets the dialog close; otherwise an error toast is
                // shown and the dialog stays open.
                if (isChecked) {
                    AppUtils.showWarningFromRes(activity, R.string.msg_how_to_add_notes_question);
                    activity.expandMapPanel();
                    // The second box alone decides whether hideManualReorderDialog is stored.
                    if (doNotShowAgain.isChecked()) {
                        PrefsHelper.putBoolean(activity, "hideManualReorderDialog", true);
                    }
                    dialog.dismiss();
                } else {
                    AppUtils.showErrorToast(activity, R.string.msg_manual_reorder_question_1);
                }
                return;
            }
            case 3: {
                ActivityHolder2 dialogs = (ActivityHolder2) target;
                RouteStopView routeStopView = (RouteStopView) view;
                // In this kind the dialog field carries a RouteStop, and extra carries the view
                // the package info is anchored to.
                RouteStop routeStop = (RouteStop) dialog;
                View anchorView = (View) extra;
                dialogs.getClass();
                // The package id is passed as its decimal string.
                dialogs.showPackageInfo(routeStopView, String.valueOf(routeStop.getPackageId()), anchorView);
                return;
            }
            case 4: {
                ActivityHolder2 d = (ActivityHolder2) target;
                View view = (View) this.view;
                RouteStop routeStop = (RouteStop) dialog;
                Stop stop = (Stop) extra;
                RouteStopMapActivity activity = (RouteStopMapActivity) d.target;
                // The anchor view is recorded on the activity before the stop details are opened
                // for the route stop's rsid and the stop name.
                activity.pendingAnchorView = view;
                activity.openStopDetails(routeStop.getRsid(), stop.getStopName());
                return;
            }
            case 5: {
                ActivityHolder2 dialogs = (ActivityHolder2) target;
                EditText cityField = (EditText) extra;
                CheckBox isChecked = (CheckBox) view;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                // Any exception is swallowed, leaving the dialog open without a message.
                try {
                    // The city text goes through normalizeSpaces before its length is checked;
                    // only a one-character result is refused, with a message formatted with 2.
                    String city = AppUtils.normalizeSpaces(cityField.getText().toString());
                    if (city.length() == 1) {
                        AppUtils.showErrorMessage(activity, activity.getString(R.string.msg_error_short_city_name, 2));
                    } else {
                        PrefsHelper.putString2(activity, "lastCity", city);
                        // The checkbox is stored inverted: checked means useCityInAC false and
                        // showCompletedStops false.
                        PrefsHelper.putBoolean(activity, "useCityInAC", !isChecked.isChecked());
                        activity.showCompletedStops = !isChecked.isChecked();
                        activity.addressLabel = city;
                        activity.showLabelButton(true);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 6: {
                ReportActivity activity = (ReportActivity) target;
                EditText noteText = (EditText) view;
                AtomicInteger sharingChannel = (AtomicInteger) extra;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                int i = ReportActivity.UNIT_DEFAULT;
                String note = noteText.getText().toString();
                // An empty note is replaced with the default sharing text.
                if (note.isEmpty()) {
                    note = activity.getString(R.string.msg_report_sharing_1);
                }
                // Channel 0 shares with code 1, channel 1 with code 2 and any other value with
                // code 0; each path then dismisses.
                if (sharingChannel.get() == 0) {
                    activity.share(1, note);
                    dialog.dismiss();
                    return;
                } else if (sharingChannel.get() == 1) {
                    activity.share(2, note);
                    dialog.dismiss();
                    return;
                } else {
                    activity.share(0, note);
                    dialog.dismiss();
                    return;
                }
            }
            case 7: {
                TimePicker timePicker = (TimePicker) target;
                TimeCallback timeCallback = (TimeCallback) view;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                Context context = (Context) extra;
                // A failure shows the generic error toast and keeps the dialog open.
                try {
                    int hour = timePicker.getHour();
                    int minute = timePicker.getMinute();
                    // Hour and minute are zero-padded to two digits: 9 and 5 give "09:05", and 14
                    // and 30 give "14:30".
                    timeCallback.onTimeSelected((hour < 10 ? "0" + hour : Integer.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : Integer.valueOf(minute)));
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    AppUtils.showErrorToast(context, R.string.msg_error);
                    return;
                }
            }
            default: {
                CheckBox checkBox = (CheckBox) view;
                Context context = (Context) target;
                AppCompatDialog dialog = (AppCompatDialog) this.dialog;
                DialogClickHandler2 handler = (DialogClickHandler2) extra;
                // Stores hideReoptimizeConfirmation when checked, dismisses, then calls the
                // handler with the dialog and 1.
                if (checkBox.isChecked()) {
                    PrefsHelper.putBoolean(context, "hideReoptimizeConfirmation", true);
                }
                dialog.dismiss();
                handler.onClick(dialog, 1);
            }
        }
    }
}
