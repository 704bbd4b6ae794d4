/*
 * Handles the save click of a stop-editing form in RouteStopMapActivity. It settles a stop name,
 * falling back to parts of the original text when the field is empty. For unsubscribed users it
 * may show the restriction dialog or a low-credit dialog and stop there. Otherwise it compares the
 * entry with the existing stop, disables the save button and hands every collected value to a
 * StopUpdateTask run through DB.runOnDbThread. All inputs are captured in final fields at
 * construction; the click only reads views and activity state.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

public final class StopSaveClickListener implements View.OnClickListener {
    /**
     * Gives access to RouteStopMapActivity through its activity field; the same holder goes to the
     * credit dialog's positive listener and to the update task.
     */
    public final ActivityHolder host;
    public final EditText stopNameField;
    /**
     * Source for the fallback name when the name field is left empty, and also forwarded to the
     * task.
     */
    public final String originalText;
    /**
     * Existing stop being edited; when null the entry is always treated as not matching, so
     * sameStop and addPhone stay false.
     */
    public final Stop stop;
    public final EditText phoneField;
    public final EditText nameField;
    public final CheckBox autoFillCheckBox;
    public final Button saveButton;
    public final double latitude;
    public final double longitude;
    /**
     * These arrays, like the coordinates and progress dialog, are not read here and are only
     * forwarded to StopUpdateTask.
     */
    public final String[] cachedNames;
    public final String[] cachedCodes;
    public final int[] cachedIdsA;
    public final int[] cachedIdsB;
    public final AppCompatDialog progressDialog;

    public StopSaveClickListener(
            ActivityHolder host,
            EditText stopNameField,
            String originalText,
            Stop stop,
            EditText phoneField,
            EditText nameField,
            CheckBox autoFillCheckBox,
            Button saveButton,
            double latitude,
            double longitude,
            String[] cachedNames,
            String[] cachedCodes,
            int[] cachedIdsA,
            int[] cachedIdsB,
            AppCompatDialog progressDialog) {
        this.host = host;
        this.stopNameField = stopNameField;
        this.originalText = originalText;
        this.stop = stop;
        this.phoneField = phoneField;
        this.nameField = nameField;
        this.autoFillCheckBox = autoFillCheckBox;
        this.saveButton = saveButton;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cachedNames = cachedNames;
        this.cachedCodes = cachedCodes;
        this.cachedIdsA = cachedIdsA;
        this.cachedIdsB = cachedIdsB;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onClick(final View view) {
        RouteStopMapActivity activity = this.host.activity;
        // Any exception is only printed; if it happens before the save button is disabled, the
        // click has no lasting effect and can simply be repeated.
        try {
            String string = stopNameField.getText().toString();
            String normalizedName = AppUtils.normalizeSpaces(string);

            String[] strArr;
            if (normalizedName.isEmpty()) {
                // Fall back to the first three comma-separated parts of the original text
                try {
                    String rawText = this.originalText.trim();
                    // For "Main St, Block 4, Ankara, Turkey" the split gives four parts and the
                    // field becomes "Main St, Block 4, Ankara".
                    strArr = rawText.split("\\s*,\\s*");

                    String formatted = TextUtils.join(", ", new String[]{strArr[0], strArr[1], strArr[2]});
                    stopNameField.setText(formatted);
                } catch (Exception e) {
                    // Fewer than three parts makes strArr[2] throw, so the whole original text is
                    // used instead.
                    stopNameField.setText(this.originalText);
                }
                // The name is re-read from the field so it reflects whichever text was just set;
                // this value is not passed through normalizeSpaces.
                String currentText = stopNameField.getText().toString();
                normalizedName = currentText;
            }

            // Subscribed users skip both gates below and go straight to saving.
            boolean isSubscribed = activity.isSubscribed;
            if (!isSubscribed) {
                String restrictionMessage = activity.restrictionMessage;
                if (restrictionMessage != null && !restrictionMessage.isEmpty()) {
                    // A non-empty restriction message shows the tracking dialog and abandons the
                    // save.
                    AppUtils.showOctoTrackDialog(activity, null, null, false);
                    return;
                }
                boolean trackingEnabled = activity.trackingEnabled;
                if (trackingEnabled) {
                    int creditAmount = PrefsHelper.getInt(activity, "credit_amount");
                    int requiredCredits = 5;
                    // With tracking enabled, a stored credit_amount below 5 blocks saving: 4
                    // credits shows the dialog, 5 or more continues.
                    if (creditAmount < requiredCredits) {
                        final AppCompatDialog dialog = new AppCompatDialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        int layoutId = 2131558521;
                        dialog.setContentView(layoutId);

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);

                        TextView messageTextView = (TextView) dialog.findViewById(2131363266);
                        messageTextView.setText(activity.getString(2131952097));

                        final Button button1Negative = (Button) dialog.findViewById(2131361945);
                        final Button button2Positive = (Button) dialog.findViewById(2131361977);

                        button2Positive.setText(activity.getString(2131951854));
                        // The positive button is wired to the host with action 0 and the negative
                        // one just dismisses, so neither resumes this save.
                        button2Positive.setOnClickListener
                                (new DialogActionClickListener(this.host, dialog, 0));
                        button1Negative.setOnClickListener
                                (new DismissOnClickListener(dialog, 24));

                        dialog.getWindow().setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                        );

                        dialog.show();
                        // Returning here leaves the save button enabled, so the user can click
                        // again after acting on the dialog.
                        return;
                    }
                }
            }
            final String finalNormalizedName = normalizedName;
            Stop stop2 = stop;
            // Whether the entered name and phone match the existing stop
            boolean sameStop;
            if (stop2 != null) {
                try {
                    String phoneNumber = stop2.getPhoneNumber();
                    String str5 = "";
                    String stopPhone;
                    // A stored phone counts as matching when it is empty or equals the trimmed
                    // field: stored "" matches any entry, stored "555" needs "555".
                    if (phoneNumber != null) {
                        stopPhone = stop2.getPhoneNumber().trim();
                    } else {
                        stopPhone = "";
                    }
                    String stopName = stop2.getStopName();
                    if (stopName != null) {
                        // A null stored name stays "", so it only matches an empty entered name.
                        String normalizedStopName = AppUtils.normalizeSpaces(stop2.getStopName()).trim();
                        str5 = normalizedStopName;
                    }
                    sameStop = str5.equals(finalNormalizedName)
                            && (stopPhone.equals(this.phoneField.getText().toString().trim()) || stopPhone.isEmpty());
                } catch (Exception e) {
                    // Any failure while reading the stop makes it count as a different stop.
                    e.printStackTrace();
                    sameStop = false;
                }
            } else {
                sameStop = false;
            }
            // Runs of whitespace collapse to one space, so "  Main   St " becomes "Main St".
            String trimmedInput = finalNormalizedName.trim().replaceAll("\\s+", " ");
            final Stop newStop = new Stop();
            String nameText = this.nameField.getText().toString().trim();
            String phoneText = this.phoneField.getText().toString().trim();
            boolean isChecked = this.autoFillCheckBox.isChecked();
            // True only for a matching stop with no stored phone while a phone was typed: stored
            // null with field "555" gives true, stored "555" gives false.
            boolean addPhone = stop2 != null && sameStop
                    && (stop2.getPhoneNumber() == null || stop2.getPhoneNumber().isEmpty())
                    && !this.phoneField.getText().toString().trim().isEmpty();
            boolean hasFallbackName = !nameText.isEmpty();
            String pendingTag = activity.pendingTag;
            // Disabled before scheduling so a second click cannot queue another task; the button
            // itself is handed to the task.
            this.saveButton.setEnabled(false);

            // Views are read here on the click thread; the task receives plain values plus the
            // host, button and progress dialog.
            DB.runOnDbThread(new StopUpdateTask(
                    host,
                    stop2,
                    sameStop,
                    nameText,
                    pendingTag,
                    phoneText,
                    addPhone,
                    isChecked,
                    newStop,
                    trimmedInput,
                    latitude,
                    longitude,
                    originalText,
                    saveButton,
                    cachedNames,
                    cachedCodes,
                    cachedIdsA,
                    cachedIdsB,
                    hasFallbackName,
                    progressDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
