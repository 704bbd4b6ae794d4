/*
 * Handles a dialog button click in one of two ways, fixed by the constructor used. The first saves
 * a stop form: it fills the activity's current stop from the name, phone and notes fields and
 * decides whether to reuse an existing stop's ID. It then clears the activity's pending import
 * state and triggers the add-stop button. The second formats a phone number, records the chosen
 * message index in preferences and sends the message with that index. Both paths dismiss the
 * dialog, and onClick casts the loosely typed fields back according to mode.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.database.Stop;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * 0 comes from the form constructor and 1 from the message constructor; onClick routes 0 to
     * the form path and every other value to the message path.
     */
    public final int mode;
    public final Object firstRef;
    public final Object secondRef;
    public final Object thirdRef;
    public final String message;
    public final Object counter;
    public final CheckBox checkBox;
    /**
     * Holds the existing Stop in mode 0, which may be null when there is no matching stop, and the
     * raw phone string in mode 1.
     */
    public final Serializable stopOrText;
    public final AppCompatDialog dialog;

    /**
     * In this mode counter holds the notes field rather than a counter, and message holds the
     * original name used when the name field is left blank.
     */
    public DialogActionListener(ImportSearchActivity activity, AppCompatDialog dialog, EditText nameField, String originalName, Stop existingStop, EditText phoneField, EditText notesField, CheckBox updateNoteCheckBox) {
        this.mode = 0;
        this.firstRef = activity;
        this.dialog = dialog;
        this.secondRef = nameField;
        this.message = originalName;
        this.stopOrText = existingStop;
        this.thirdRef = phoneField;
        this.counter = notesField;
        this.checkBox = updateNoteCheckBox;
    }

    /**
     * In this mode firstRef receives the formatted number on click, thirdRef supplies the number
     * to format and counter supplies the selected message index.
     */
    public DialogActionListener(AtomicReference alertText, Context context, AtomicReference formattedPhone, String toastMessage, AtomicInteger selectedMessageIndex, CheckBox updateDefaultCheckBox, String rawPhoneNumber, AppCompatDialog dialog) {
        this.mode = 1;
        this.firstRef = alertText;
        this.secondRef = context;
        this.thirdRef = formattedPhone;
        this.message = toastMessage;
        this.counter = selectedMessageIndex;
        this.checkBox = updateDefaultCheckBox;
        this.stopOrText = rawPhoneNumber;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String phoneNumber;
        String trimmedNotes;
        String trimmedPhone;
        String stopPhone;
        String originalStopName;
        switch (this.mode) {
            case 0:
                ImportSearchActivity activity = (ImportSearchActivity) this.firstRef;
                EditText nameInput = (EditText) this.secondRef;
                String originalName = this.message;
                Stop stop = (Stop) this.stopOrText;
                EditText phoneInput = (EditText) this.thirdRef;
                EditText notesInput = (EditText) this.counter;
                int i = ImportSearchActivity.DEFAULT_VALUE;
                // The dialog is dismissed before any field is read, so an exception further down
                // still leaves it closed.
                this.dialog.dismiss();
                String nameText = nameInput.getText().toString();
                String normalizedName = AppUtils.normalizeSpaces(nameText);
                boolean isNameEmpty = normalizedName.isEmpty();
                // A name that is blank after space normalization is refilled from the original
                // name, so the stop gets an empty name only when the original is itself blank or
                // null.
                if (isNameEmpty) {
                    try {
                        String trimmedOriginal = originalName.trim();
                        String[] split = trimmedOriginal.split("");
                        String[] characters = new String[]{split[0], split[1], split[2]};
                        String sep = ", ";
                        CharSequence sequence = TextUtils.join(sep, characters);
                        nameInput.setText(sequence);
                    } catch (Exception e) {
                        nameInput.setText(originalName);
                    }
                    // The refilled text is used as it stands, without normalizeSpaces, both for
                    // the comparison below and for the saved name before its trim.
                    nameText = nameInput.getText().toString();
                    normalizedName = nameText;
                }
                // shouldUpdate becomes true only when the existing stop has the same normalized
                // name and either the same trimmed phone or no stored phone. For example, a
                // matching name with stored phone empty and entered phone 123 gives true, while
                // stored 456 against entered 123 gives false.
                boolean shouldUpdate = false;
                if (stop != null) {
                    try {
                        phoneNumber = stop.getPhoneNumber();
                        String stopName;
                        if (phoneNumber != null) {
                            stopPhone = stop.getPhoneNumber();
                            String stopPhoneRaw = stopPhone;
                            trimmedPhone = stopPhoneRaw.trim();
                        } else {
                            trimmedPhone = "";
                        }
                        stopName = stop.getStopName();
                        if (stopName != null) {
                            originalStopName = stop.getStopName();
                            // The stored name goes through the same normalizeSpaces step as the
                            // entered name, plus a trim, before the exact equals check.
                            String trimmedStopName = AppUtils.normalizeSpaces(originalStopName);
                            originalStopName = trimmedStopName.trim();
                        } else {
                            originalStopName = "";
                        }
                        boolean nameMatches = originalStopName.equals(normalizedName);
                        if (nameMatches) {
                            stopPhone = phoneInput.getText().toString();
                            String trimmedStopPhone = stopPhone.trim();
                            boolean phoneMatches = trimmedPhone.equals(trimmedStopPhone);
                            if (!phoneMatches) {
                                boolean phoneEmpty = trimmedPhone.isEmpty();
                                if (phoneEmpty) {
                                    shouldUpdate = true;
                                }
                            } else {
                                shouldUpdate = true;
                            }
                        }
                    } catch (Exception e) {
                        // A failure during the comparison is printed and treated as no match, so
                        // no ID is copied from the existing stop.
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        shouldUpdate = false;
                    }
                }
                nameText = normalizedName.trim();
                String severChar = "";
                nameText = nameText.replaceAll(severChar, " ");
                String notesText = notesInput.getText().toString();
                String notesText2 = notesText.trim();
                String phoneText = phoneInput.getText().toString();
                String phoneText2 = phoneText.trim();
                boolean phoneMessageEmpty;
                // phoneMessageEmpty ends up true only for a matched stop whose stored phone is
                // null or empty while the phone field holds non-blank text, which is the case
                // where this entry adds a phone to the stop.
                if (stop != null && shouldUpdate) {
                    phoneNumber = stop.getPhoneNumber();
                    boolean stopPhoneEmpty = true;
                    if (phoneNumber != null) {
                        phoneNumber = stop.getPhoneNumber();
                        stopPhoneEmpty = phoneNumber.isEmpty();
                    }
                    if (stopPhoneEmpty) {
                        String messageText = phoneInput.getText().toString();
                        trimmedNotes = messageText.trim();
                        phoneMessageEmpty = !trimmedNotes.isEmpty();
                    } else {
                        phoneMessageEmpty = false;
                    }
                } else {
                    phoneMessageEmpty = false;
                }
                // countryName is written as the stop colour here, before it is cleared further
                // down.
                activity.currentStop.setName(nameText);
                activity.currentStop.setStop_color(activity.countryName);
                activity.currentStop.setNotes(notesText2);
                activity.currentStop.setPhone(phoneText2);
                String toString;
                if (stop != null) {
                    long stopId = stop.getSid();
                    toString = Long.valueOf(stopId).toString();
                } else {
                    toString = "null";
                }
                toString.toString();
                boolean checkboxChecked = this.checkBox.isChecked();
                // The existing ID is copied only for a matched stop, and then only if the entry
                // adds a phone or the checkbox is ticked; otherwise currentStop keeps whatever ID
                // it already had.
                if (stop != null && shouldUpdate) {
                    boolean shouldUpdateId = (phoneMessageEmpty || checkboxChecked);
                    if (shouldUpdateId) {
                        long stopId2 = stop.getSid();
                        activity.currentStop.setId(stopId2);
                    }
                }
                JSONObject jsonPayload = activity.jsonPayload;
                if (jsonPayload != null) {
                    String payloadString = jsonPayload.toString();
                    activity.currentStop.setPackageInfo(payloadString);
                }
                // The same checkbox drives both the ID decision above and this stored flag.
                boolean exportChecked = this.checkBox.isChecked();
                activity.currentStop.setUpdateNoteChecked(exportChecked);
                // Pending import state is cleared after being copied into currentStop so a later
                // click cannot reuse it. performClick then runs the add button's own handler with
                // the filled stop.
                activity.countryName = null;
                activity.pendingHelper = null;
                activity.jsonPayload = null;
                activity.addStopButton.performClick();
                return;
            default:
                ((AtomicReference) this.firstRef).set(AppUtils.formatPhoneE164((Context) this.secondRef, (String) ((AtomicReference) this.thirdRef).get(), this.message));
                // The selected index is always saved as the last one used; it is also saved under
                // the second key only when the checkbox is ticked.
                PrefsHelper.putInt(((AtomicInteger) this.counter).get(), (Context) this.secondRef, "sendMessageLastIndex");
                if (this.checkBox.isChecked()) {
                    PrefsHelper.putInt(((AtomicInteger) this.counter).get(), (Context) this.secondRef, "sendMessageAsIndex");
                }
                AppUtils.sendMessageVia((Context) this.secondRef, ((AtomicInteger) this.counter).get(), (String) ((AtomicReference) this.firstRef).get(), (String) this.stopOrText);
                this.dialog.dismiss();
        }
    }
}
