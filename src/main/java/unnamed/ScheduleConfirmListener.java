/*
 * Click handler for a schedule dialog's confirm button. It reads a duration plus start and end
 * times, optionally checks them against a time window, and then either saves them or asks for
 * confirmation in a second dialog. When validation is off it only opens the payment dialog. A
 * failed window check shows an explanatory dialog and leaves the schedule dialog open. Otherwise
 * the schedule dialog is dismissed and the values go to the ScheduleDataSink, directly when there
 * is at most one occurrence and through CheckBoxConfirmListener when there are more.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class ScheduleConfirmListener implements View.OnClickListener {
    /**
     * When false, onClick only opens the payment dialog and reads none of the fields.
     */
    public final boolean validateInput;
    public final Context context;
    public final ScheduleDataSink dataSink;
    public final EditText durationField;
    public final EditText startField;
    public final EditText endField;
    /**
     * When true the times are used as typed; when false they are converted using the AM radio
     * buttons in dialog.
     */
    public final boolean useRadioChoices;
    public final AppCompatDialog dialog;
    /**
     * Enables the time-window check and also decides whether the permission sections show in the
     * occurrences dialog.
     */
    public final boolean checkTimeWindow;
    public final String lastTime;
    public final boolean hasCounter;
    public final Supplier counterSupplier;
    /**
     * Read once when saving or when opening the occurrences dialog, and that snapshot is the value
     * saved.
     */
    public final AtomicInteger counter;

    public ScheduleConfirmListener(final boolean validateInput, final Context context, final ScheduleDataSink dataSink, final EditText durationField, final EditText startField, final EditText endField, final boolean useRadioChoices, final AppCompatDialog dialog, final boolean checkTimeWindow, final String lastTime, final boolean hasCounter, final Supplier counterSupplier, final AtomicInteger counter) {
        this.validateInput = validateInput;
        this.context = context;
        this.dataSink = dataSink;
        this.durationField = durationField;
        this.startField = startField;
        this.endField = endField;
        this.useRadioChoices = useRadioChoices;
        this.dialog = dialog;
        this.checkTimeWindow = checkTimeWindow;
        this.lastTime = lastTime;
        this.hasCounter = hasCounter;
        this.counterSupplier = counterSupplier;
        this.counter = counter;
    }

    @Override
    public final void onClick(final View view) {
        final boolean validateInput = this.validateInput;
        final Context context = this.context;
        if (!validateInput) {
            AppUtils.showPaymentDialog(context, null, null, true);
            return;
        }
        final EditText durationField = this.durationField;
        int duration;
        // An empty field means a duration of 0; text that is not a number makes Integer.parseInt
        // throw NumberFormatException.
        if (!durationField.getText().toString().isEmpty()) {
            duration = Integer.parseInt(durationField.getText().toString());
        } else {
            duration = 0;
        }
        final EditText startField = this.startField;
        startField.getText().toString();
        final EditText endField = this.endField;
        endField.getText().toString();
        final String startText = startField.getText().toString();
        String endTime = endField.getText().toString();
        final boolean useRadioChoices = this.useRadioChoices;
        final AppCompatDialog dialog = this.dialog;
        String formattedStart = startText;
        if (!useRadioChoices) {
            // The radio buttons must exist in the dialog's layout; otherwise findViewById returns
            // null and the isChecked call throws NullPointerException.
            formattedStart = AppUtils.formatTime(startText, ((RadioButton) dialog.findViewById(R.id.isStartAm)).isChecked());
            endTime = AppUtils.formatTime(endTime, ((RadioButton) dialog.findViewById(R.id.isEndAm)).isChecked());
        }
        String startTime = formattedStart;
        // Empty times, after any formatting, fall back to AppConstants.defaultTime before
        // validation and saving.
        if (formattedStart.isEmpty()) {
            startTime = AppConstants.defaultTime;
        }
        if (endTime.isEmpty()) {
            endTime = AppConstants.defaultTime;
        }
        final boolean checkTimeWindow = this.checkTimeWindow;
        if (checkTimeWindow) {
            // The stored preference can switch the check off entirely, giving code 0.
            final boolean skipValidation = PrefsHelper.getBoolean(context, "skip_time_window_validation");
            final String lastTime = this.lastTime;
            // 0: valid, 1: end before start, 2: window shorter than the duration, 3: last time after the end
            int i;
            if (skipValidation) {
                i = 0;
            } else {
                final int startMinutes = AppUtils.timeToMinutes(startTime);
                final int endMinutes = AppUtils.timeToMinutes(endTime);
                final int lastMinutes = AppUtils.timeToMinutes(lastTime);
                // A time of 0 minutes or less counts as unset. With both times unset everything
                // passes; with one unset, the order and duration checks are skipped. Example:
                // start 600 and end 540 give 1; start 540, end 600 and duration 90 give 2 because
                // 60 < 90; start 540, end 600 and last 620 give 3.
                if (startMinutes > 0 || endMinutes > 0) {
                    if (startMinutes > 0 && endMinutes > 0) {
                        if (startMinutes > endMinutes) {
                            i = 1;
                        } else {
                            i = 0;
                            if (endMinutes - startMinutes < duration) {
                                i = 2;
                            }
                        }
                    } else {
                        i = 0;
                    }
                    // The last-time check runs only when the earlier checks passed and an end time
                    // is set, so code 1 or 2 takes precedence over 3.
                    if (i == 0) {
                        i = 0;
                        if (endMinutes > 0) {
                            i = 0;
                            if (lastMinutes > endMinutes) {
                                i = 3;
                            }
                        }
                    }
                } else {
                    i = 0;
                }
            }
            if (i != 0) {
                int messageRes;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            throw null;
                        }
                        messageRes = R.string.schedule_validation_after_last_reply;
                    } else {
                        messageRes = R.string.schedule_validation_duration_exceeds_window;
                    }
                } else {
                    messageRes = R.string.schedule_validation_end_before_start;
                }
                final StringBuilder sb = new StringBuilder(context.getString(messageRes));
                // Code 3 appends the last reply time and code 2 the entered duration, each after
                // two separators; code 1 shows only the base message.
                if (i == 3) {
                    final String newlineSeparator = AppConstants.newlineSeparator;
                    sb.append(newlineSeparator);
                    sb.append(newlineSeparator);
                    sb.append(context.getString(R.string.schedule_validation_last_reply_label));
                    sb.append(": ");
                    sb.append(lastTime);
                } else if (i == 2) {
                    final String newlineSeparator2 = AppConstants.newlineSeparator;
                    sb.append(newlineSeparator2);
                    sb.append(newlineSeparator2);
                    sb.append(context.getString(R.string.schedule_duration_label));
                    sb.append(": ");
                    sb.append(duration);
                }
                // The context must be an Activity here, or the cast throws ClassCastException. If
                // the activity is finishing or destroyed, no dialog is shown and the schedule
                // dialog stays open.
                final Activity activity = (Activity)context;
                final String message = sb.toString();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                final AppCompatDialog appDialog = new AppCompatDialog(activity);
                // 1 is Window.FEATURE_NO_TITLE. Width -1 and height -2 are MATCH_PARENT and
                // WRAP_CONTENT, set after DialogUtils applies the params.
                appDialog.requestWindowFeature(1);
                appDialog.setContentView(R.layout.dialog_time_window_validation);
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                DialogUtils.applyWindowParams(appDialog, layoutParams);
                layoutParams.width = -1;
                layoutParams.height = -2;
                ((TextView) DialogUtils.getViewWithParams(appDialog, layoutParams, R.id.dialogTitle)).setText(activity.getString(R.string.schedule_validation_cannot_send));
                ((TextView) appDialog.findViewById(R.id.dialogMessage)).setText(message);
                final CheckBox checkBox = (CheckBox) appDialog.findViewById(R.id.checkboxAlert);
                checkBox.setText(R.string.schedule_validation_change_custom_values);
                // 0 is View.VISIBLE and 8 is View.GONE, so the checkbox is shown and the cancel
                // button hidden, leaving OK as the only button.
                checkBox.setVisibility(0);
                appDialog.findViewById(R.id.btn_cancel).setVisibility(8);
                appDialog.findViewById(R.id.btn_ok).setOnClickListener((View.OnClickListener)new ActionClickListener(checkBox, activity, appDialog, 25));
                appDialog.show();
                return;
            }
        }
        // Reached only when validation passed or was disabled; the schedule dialog is closed
        // before any save or follow-up dialog.
        dialog.dismiss();
        final Supplier counterSupplier = this.counterSupplier;
        int occurrences;
        // Without a counter, or with a null supplier, occurrences is 0 and the values are saved at
        // once.
        if (this.hasCounter && counterSupplier != null) {
            occurrences = (Integer) counterSupplier.get();
        } else {
            occurrences = 0;
        }
        final ScheduleDataSink dataSink = this.dataSink;
        final AtomicInteger counter = this.counter;
        // At most one occurrence saves immediately, with all four boolean flags true and the
        // current counter value.
        if (occurrences <= 1) {
            dataSink.save(true, true, true, true, startTime, endTime, duration, counter.get());
            return;
        }
        // The counter is read once here and the confirm listener gets this snapshot, so later
        // changes to counter do not reach the save.
        final int state = counter.get();
        final AppCompatDialog dialog2 = new AppCompatDialog(context);
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(R.layout.dialog_schedule_counter_permission);
        final WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
        DialogUtils.applyWindowParams(dialog2, layoutParams2);
        layoutParams2.width = -1;
        layoutParams2.height = -2;
        final TextView textView3 = (TextView) DialogUtils.getViewWithParams(dialog2, layoutParams2, R.id.occurrencesTitle);
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(context.getString(R.string.schedule_occurrences_label));
        sb2.append(": ");
        sb2.append(occurrences);
        textView3.setText((CharSequence)sb2.toString());
        final LinearLayout test_container_impression = (LinearLayout)dialog2.findViewById(R.id.section_one_at_a_time_permission);
        final LinearLayout test_sync_container = (LinearLayout)dialog2.findViewById(R.id.section_manual_invitation_permission);
        final TextView textView4 = (TextView)dialog2.findViewById(R.id.summary_start_time);
        final TextView textView5 = (TextView)dialog2.findViewById(R.id.summary_end_time);
        final TextView textView6 = (TextView)dialog2.findViewById(R.id.summary_duration);
        final TextView textView7 = (TextView)dialog2.findViewById(R.id.summary_state);
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(context.getString(R.string.invitation_start));
        sb3.append(": ");
        sb3.append(AppUtils.toTwelveHour(startTime));
        textView4.setText((CharSequence)sb3.toString());
        final StringBuilder sb4 = new StringBuilder();
        sb4.append(context.getString(R.string.end));
        sb4.append(": ");
        sb4.append(AppUtils.toTwelveHour(endTime));
        textView5.setText((CharSequence)sb4.toString());
        final StringBuilder sb5 = new StringBuilder();
        sb5.append(context.getString(R.string.schedule_duration_label));
        sb5.append(": ");
        sb5.append(duration);
        sb5.append(" ");
        sb5.append(context.getString(R.string.minutes));
        textView6.setText((CharSequence)sb5.toString());
        final StringBuilder sb6 = new StringBuilder();
        sb6.append(context.getString(R.string.schedule_state_label));
        sb6.append(": ");
        int stateRes;
        // Only state 1 is labelled paused; every other value shows as unpaused.
        if (state == 1) {
            stateRes = R.string.schedule_state_paused;
        } else {
            stateRes = R.string.schedule_state_unpaused;
        }
        sb6.append(context.getString(stateRes));
        textView7.setText((CharSequence)sb6.toString());
        final CheckBox checkbox = (CheckBox)dialog2.findViewById(R.id.checkbox_allow_one_at_a_time_impression);
        final CheckBox checkbox2 = (CheckBox)dialog2.findViewById(R.id.checkbox_allow_send_manual_invitation);
        final CheckBox checkbox3 = (CheckBox)dialog2.findViewById(R.id.checkbox_all_apply_changes);
        final CheckBox checkbox4 = (CheckBox)dialog2.findViewById(R.id.checkbox_change_state_only);
        // Without the time-window check, the two permission sections are hidden and their
        // checkboxes cleared, so the confirm listener sees them unchecked.
        if (!checkTimeWindow) {
            test_container_impression.setVisibility(8);
            test_sync_container.setVisibility(8);
            checkbox.setChecked(false);
            checkbox2.setChecked(false);
        }
        final Button button3 = (Button)dialog2.findViewById(R.id.btn_cancel);
        final Button button4 = (Button)dialog2.findViewById(R.id.btn_confirm);
        button3.setOnClickListener((View.OnClickListener)new DialogDismissListener2(dialog2, 15));
        // The confirm listener receives all four checkboxes together with the computed times,
        // duration and state snapshot.
        button4.setOnClickListener((View.OnClickListener)new CheckBoxConfirmListener(checkbox, checkbox2, checkbox3, checkbox4, context, dataSink, startTime, endTime, duration, state, dialog2));
        dialog2.show();
    }
}
