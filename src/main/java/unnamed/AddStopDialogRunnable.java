/*
 * Builds the stop dialog for one map point on the holder's RouteStopMapActivity, prefilled from an
 * existing Stop when one is given. In fast input mode it triggers the save button's listener
 * instead of showing the dialog. run resets the activity's pending fields and then wires each view
 * to a listener. The one-element arrays for time window, duration and priority are shared by
 * StopUpdater, RouteDialogClickListener and StopSaveClickListener, so values changed through the
 * picker reach the save. The save listener must be attached before the fast-mode performClick.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

/**
 * Holds the inputs captured for one dialog opening. All fields are final and read only in run,
 * which creates and shows views and so must run on the UI thread.
 */
final public class AddStopDialogRunnable implements Runnable {

    public final double latitude;
    public final double longitude;
    public final Stop stop;
    public final long linkId;
    public final String addressData;
    public final SearchHolder holder;


    /**
     * stop may be null for a new stop, and a linkId above zero hides the add-contact button.
     * addressData is both shown in full and split for the name hint.
     */
    public AddStopDialogRunnable(SearchHolder holder, double latitude, double longitude, Stop stop, long linkId, String addressData) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.stop = stop;
        this.linkId = linkId;
        this.addressData = addressData;
        this.holder = holder;

    }

    @Override
    public final void run() {


        RouteStopMapActivity owner = holder.activity;

        double lat = latitude;
        double lng = longitude;
        String parsedAddress = addressData;


        // UI: search ekranını odaktan çıkar
        owner.searchInput.clearFocus();


        // UI: durak sayısı kontrolü
        if (owner.stops.size() >= 300) {

            // At 300 or more stops no dialog is built and run ends here; the only change left
            // behind is that the search field has lost focus.
            AppUtils.showMessage(owner, R.string.activity_route_stop_map_warning_maximum_stop);
            return;

        }

        // UI: dialog oluştur
        AppCompatDialog dialog = new AppCompatDialog(owner);

        // Android requires the no-title feature to be requested before setContentView, or the
        // window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_stop);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The fresh LayoutParams go through DialogUtils.copyWindowAttributes before only width and
        // height are forced, and the result is written back with setAttributes.
        DialogUtils.copyWindowAttributes(dialog, layoutParams);

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // Non-cancelable, so back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        owner.activeDialog = dialog;

        // === Offline indicator ===
        final TextView offlineIndicator = (TextView) dialog.findViewById(R.id.dialogStopOfflineIndicator);

        // The indicator is visible only when a client exists, the current token equals the
        // activity's mapStyleKey, and contains returns false for this point. Every other case
        // hides it, including any exception, such as a null currentUserToken throwing on equals.
        try {

            boolean isOnline = false;

            if (AppConfig.httpClient != null && AppConfig.currentUserToken.equals(owner.mapStyleKey)) {

                // Offline ise uyarı göster
                isOnline = AppConfig.httpClient.contains(new LatLng2(AddStopDialogRunnable.this.latitude, AddStopDialogRunnable.this.longitude));

                if (!isOnline) {
                    offlineIndicator.setVisibility(View.VISIBLE);
                } else {
                    offlineIndicator.setVisibility(View.GONE);
                }

            } else {
                offlineIndicator.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            offlineIndicator.setVisibility(View.GONE);
        }

        // === Stop kartı (durak bilgileri) ===
        owner.lastQueryText = null;
        // Clears the activity's pending query and note and sets index and row back to -1, so
        // nothing from an earlier dialog carries into this one.
        owner.pendingNote = null;
        owner.pendingIndex = -1;
        owner.pendingRow = -1;

        final CheckBox controlStopCheckBox = (CheckBox) dialog.findViewById(R.id.dialogStopControlCheckBox);
        // The control checkbox stays hidden, but its checked state still matters: true for a new
        // stop (stop is null) and false when editing. The text watchers and the save listener
        // receive it.
        controlStopCheckBox.setVisibility(View.GONE);
        controlStopCheckBox.setChecked(false);
        if (stop == null) {
            controlStopCheckBox.setChecked(true);
        }


        final View autoStopButton = (View) dialog.findViewById(R.id.dialogStopAutoAddLayoutButton);
        autoStopButton.setVisibility(View.GONE);



        // The auto-add button is shown and given a hint callback only when background sync is
        // allowed. ActivityTask 22 is queued on the DB thread either way, with a null callback
        // otherwise.
        if (AppConfig.allowBackgroundSync) {
            final TextView autoStopHint = (TextView) dialog.findViewById(R.id.dialogStopAutoAddLayoutMessage);

            autoStopButton.setVisibility(View.VISIBLE);
            autoStopButton.setOnClickListener(new ToggleClickListener(this.holder, 1));


            TextViewCallback hintCallback = new TextViewCallback(1, this.holder, autoStopHint);

            DB.runOnDbThread(new ActivityTask(22, owner, hintCallback));

        } else {
            DB.runOnDbThread(new ActivityTask(22, owner, null));

        }


        // === Zaman penceresi / öncelik ===
        final boolean useTimeWindow = owner.isSubscribed && owner.route.getTimeWindow() == 1;

        // The one-element arrays are mutable holders captured by the listeners below. A null
        // earliest or latest arrival falls back to AppConfig.emptyTimeText. A null stop, or a
        // service duration of 0 or less, uses AppConfig.defaultPageSize: an existing stop with
        // duration 0 gets the default, while one with 15 keeps 15. Priority is 0 for a new stop.
        final String[] timeWindowFrom = new String[]{stop != null && stop.getStopEarliestArrival() != null ? stop.getStopEarliestArrival() : AppConfig.emptyTimeText};
        final String[] timeWindowTo = new String[]{stop != null && stop.getStopLatestArrival() != null ? stop.getStopLatestArrival() : AppConfig.emptyTimeText};
        final int[] stopDuration = new int[]{stop != null && stop.getStopServiceDuration() > 0 ? stop.getStopServiceDuration() : AppConfig.defaultPageSize};
        final int[] stopPriority = new int[]{stop != null ? stop.getStopPriority() : 0};

        final LinearLayout timeWindowWrapper = (LinearLayout) dialog.findViewById(R.id.dialogStopTimeWindowWrapper);
        final TextView timeWindowFromTextView = (TextView) dialog.findViewById(R.id.dialogStopTimeWindowFrom);
        final TextView timeWindowToTextView = (TextView) dialog.findViewById(R.id.dialogStopTimeWindowTo);
        final TextView stopDurationTextView = (TextView) dialog.findViewById(R.id.dialogStopStopDuration);

        final LinearLayout priorityWrapper = (LinearLayout) dialog.findViewById(R.id.dialogStopPriorityWrapper);
        final TextView priorityTextView = (TextView) dialog.findViewById(R.id.dialogStopStopPriority);
        final TextView durationTextView = (TextView) dialog.findViewById(R.id.dialogStopPriorityStopDuration);

        // StopUpdater gets all six text views and the four arrays. It is run once in either branch
        // below, so the wrapper that is visible starts filled.
        StopUpdater stopUpdater = new StopUpdater(this.holder, timeWindowToTextView, timeWindowFrom, timeWindowTo, stopDurationTextView, stopDuration, durationTextView, priorityTextView, stopPriority, timeWindowFromTextView);

        RouteDialogClickListener dialogClickListener = new RouteDialogClickListener(this.holder, useTimeWindow, timeWindowFrom, timeWindowTo, stopDuration, stopPriority, stopUpdater);

        // Exactly one wrapper is shown. The time-window one needs a subscribed owner and a route
        // time window equal to 1; otherwise the priority one is shown. Whichever is visible gets
        // the same click listener.
        if (useTimeWindow) {
            priorityWrapper.setVisibility(View.GONE);
            timeWindowWrapper.setVisibility(View.VISIBLE);

            stopUpdater.run();

            timeWindowWrapper.setOnClickListener(dialogClickListener);


        } else {
            timeWindowWrapper.setVisibility(View.GONE);
            priorityWrapper.setVisibility(View.VISIBLE);

            stopUpdater.run();

            priorityWrapper.setOnClickListener(dialogClickListener);
        }


        // === Diğer form alanları ===
        final Button addContactButton = (Button) dialog.findViewById(R.id.dialogStopAddButtonAddContact);
        // An existing link means no add-contact button.
        if (linkId > 0) {
            addContactButton.setVisibility(View.GONE);
        }

        final EditText stopNameEditText = (EditText) dialog.findViewById(R.id.dialogStopDisplayName);

        if (stop != null && stop.getStopName() != null) {
            stopNameEditText.setText(stop.getStopName());
        }

        String listOfAddress;
        try {
            // Splits on commas with any surrounding whitespace and keeps the first three parts,
            // e.g. "A , B,C, D" gives "A, B, C". Fewer than three parts throws, and the catch
            // keeps the full text. A null address also lands in the catch, leaving listOfAddress
            // null.
            String[] addressArr = parsedAddress.trim().split("\\s*,\\s*");
            listOfAddress = TextUtils.join(", ", new String[]{addressArr[0], addressArr[1], addressArr[2]});
        } catch (Exception e) {
            listOfAddress = parsedAddress;
        }



        try {
            // The shortened address becomes the name field's hint as small HTML text. If this
            // throws, the trace is only printed and the field has no hint.
            stopNameEditText.setHint(Html.fromHtml("<small>" + listOfAddress + "</small>", 0));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        String stopNameClipData;

        try {
            // Runs of whitespace collapse to single spaces. Because this reassigns listOfAddress,
            // the share listener below also gets the collapsed text. When the value is null, the
            // catch passes it on unchanged.
            listOfAddress = listOfAddress.replaceAll("\\s+", " ").trim();
            stopNameClipData = listOfAddress;

        } catch (Exception e) {
            stopNameClipData = listOfAddress;
        }


        stopNameEditText.setOnFocusChangeListener(new FocusListener(this.holder, stopNameEditText, stopNameClipData));


        TextView stopAddressTextView = (TextView) dialog.findViewById(R.id.dialogStopAddressData);
        // The full, unsplit address is displayed here, unlike the three-part hint.
        stopAddressTextView.setText(parsedAddress);


        stopAddressTextView.setOnClickListener(new ShareClickListener(1, stopNameEditText, listOfAddress));


        final EditText stopNoteEditText = (EditText) dialog.findViewById(R.id.dialogStopNote);
        // A stored note is prefilled only while AppConfig.showNote is on.
        if (stop != null && stop.getStopNote() != null && AppConfig.showNote) {
            stopNoteEditText.setText(stop.getStopNote());
        }

        final EditText phoneNumberEditText = (EditText) dialog.findViewById(R.id.dialogStopPhoneNumber);
        if (stop != null && stop.getPhoneNumber() != null) {
            phoneNumberEditText.setText(stop.getPhoneNumber());
        }

        ImageButton stopNameClear = (ImageButton) dialog.findViewById(R.id.dialogStopDisplayNameClear);

        ImageButton noteClearButton = (ImageButton) dialog.findViewById(R.id.dialogStopNoteClearButton);


        // Clear buttons start visible only for fields prefilled with text. From then on, each text
        // watcher gets its field's clear button, the other field, the control checkbox and a mode:
        // 2 for name, 3 for note.
        if (!stopNoteEditText.getText().toString().isEmpty()) {
            noteClearButton.setVisibility(View.VISIBLE);
        }

        if (!stopNameEditText.getText().toString().isEmpty()) {
            stopNameClear.setVisibility(View.VISIBLE);
        }

        stopNameEditText.addTextChangedListener(new TextWatcherAdapter(stopNameEditText, stopNameClear, stop, stopNoteEditText, controlStopCheckBox, 2));

        stopNoteEditText.addTextChangedListener(new TextWatcherAdapter(stopNoteEditText, noteClearButton, stop, stopNameEditText, controlStopCheckBox, 3));

        final ImageView colorIcon = (ImageView) dialog.findViewById(R.id.dialogStopColorIcon);

        final ImageView colorPickerPointer = (ImageView) dialog.findViewById(R.id.dialogStopColorPickerImageView);

        // pendingTag starts null, so a new stop carries no colour. For an existing stop it takes
        // the stored colour string, which must be in a form Color.parseColor accepts, such as
        // #RRGGBB, and the icon is tinted with it.
        owner.pendingTag = null;
        if (stop != null && stop.getStopColor() != null) {

            owner.pendingTag = stop.getStopColor();

            colorIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(stop.getStopColor()), PorterDuff.Mode.SRC_ATOP));

        }

        LinearLayout pickColorWrapper = (LinearLayout) dialog.findViewById(R.id.dialogStopColorPickerWrapper);


        stopNameClear.setOnClickListener(new IndexedClickListener(this.holder, stopNameEditText, dialog, 15));
        noteClearButton.setOnClickListener(new EditTextClickListener(stopNoteEditText, 2));


        colorPickerPointer.setOnClickListener(new ToggleClickListener(this.holder, 0));


        try {

            // Runs only while owner.hasPendingDialog is false. The balloonPickContactShown
            // preference and the flag are set only after j returns. If any earlier step throws,
            // the catch swallows it, the dialog still opens, and the next opening tries again.
            if (!owner.hasPendingDialog) {

                vk balloonBuilder = new vk(owner);
                balloonBuilder.p = Edge.END;
                balloonBuilder.m = 0.5F;
                balloonBuilder.h();
                balloonBuilder.f();
                balloonBuilder.g();
                balloonBuilder.w = 16.0F;
                balloonBuilder.e();
                balloonBuilder.z = 0.9F;

                String message = owner.getString(R.string.profile_calibration_balloon_data);

                balloonBuilder.t = message;
                int textColor = owner.getColor(R.color.white);
                balloonBuilder.u = textColor;
                int backgroundColor = owner.getColor(R.color.rippleColor);
                balloonBuilder.r = backgroundColor;
                balloonBuilder.d(BalloonAnim.FADE);
                zk balloon = new zk(owner, balloonBuilder);
                BalloonTarget balloonTarget = new BalloonTarget(colorPickerPointer, al.START);
                balloon.j(balloonTarget);

                PrefsHelper.putBoolean(owner, "balloonPickContactShown", true);

                owner.hasPendingDialog = true;


            }
        } catch (Exception e) {
            // NOOP
        }

        // === Kişi ekle butonu ===
        addContactButton.setOnClickListener(new StopFormClickListener(this.holder, lat, lng, stopNameEditText, stopNoteEditText, phoneNumberEditText, parsedAddress, dialog));

        // === Renk seçim dialogu ===
        pickColorWrapper.setOnClickListener(new ShareClickListener(2, this.holder, colorIcon));

        // === Kapat butonu ===
        Button closeButton = (Button) dialog.findViewById(R.id.dialogStopCloseButton);


        closeButton.setOnClickListener(new DialogActionClickListener(this.holder, dialog, 1));

        dialog.setOnDismissListener(new DismissListener(1, this.holder));
        final CheckBox autoStopCheckBox = (CheckBox) dialog.findViewById(R.id.dialogStopAutoAddCheckBox);
        autoStopCheckBox.setOnCheckedChangeListener(new CheckChangeListener(7, this.holder));

        boolean isAutomaticStop = owner.pendingLocationFix;

        // The auto-add checkbox appears only while owner.pendingLocationFix is set.
        autoStopCheckBox.setVisibility(isAutomaticStop ? View.VISIBLE : View.GONE);

        // === Kaydet butonu ===
        final Button addButton = (Button) dialog.findViewById(R.id.dialogStopAddButton);

// --- Eğer auto mod ise kaydet'e otomatik bas ---
        StopSaveClickListener stopSaveClickListener = new StopSaveClickListener(this.holder, stopNameEditText, parsedAddress, stop, phoneNumberEditText, stopNoteEditText, controlStopCheckBox, addButton, lat, lng, timeWindowFrom, timeWindowTo, stopDuration, stopPriority, dialog);

        addButton.setOnClickListener(stopSaveClickListener);

        // Fast address input mode plus a pending location fix makes performClick run the save
        // listener directly, so the dialog is never shown. This works only because the listener
        // was set just above.
        boolean autoSave = (PrefsHelper.getBoolean(owner, "fastAddressInputMode") && owner.pendingLocationFix);

        if (autoSave) {
            addButton.performClick();

        } else {
            dialog.show();
        }

    }
}
