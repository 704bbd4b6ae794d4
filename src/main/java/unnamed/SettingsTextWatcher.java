/*
 * Saves settings text to preferences as the user edits it, with behavior chosen by kind. Kind 0
 * checks the city field after each change and stores it as "lastCity". Kind 1 stores the note
 * template, and any other kind stores the message template, on every change.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.text.Editable;
import android.text.TextWatcher;

import tr.com.brataro.android.activity.SettingsActivity;

public final class SettingsTextWatcher implements TextWatcher {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsTextWatcher(SettingsActivity settingsActivity, int i7) {
        this.kind = i7;
        this.activity = settingsActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only kind 0 acts after a change; the other kinds save from onTextChanged instead.
        switch (kind) {
            case 0:
                int length = editable.length();
                SettingsActivity activity = this.activity;
                // A single character is rejected with an error naming the minimum length of 2, and
                // focus goes back to the city field. Empty text, or text of two or more
                // characters, is saved.
                if (length == 1) {
                    AppUtils.showErrorMessage(activity, activity.getString(R.string.error_min_length, new Object[]{2}));
                    activity.cityEditText.requestFocus();
                    return;
                }
                PrefsHelper.putString2(activity, "lastCity", editable.toString());
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i7, int i8, int i10) {
        // Nothing is done before a change, whatever the kind.
        int i11 = kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i7, int i8, int i10) {
        int i11 = kind;
        SettingsActivity activity = this.activity;
        switch (i11) {
            case 0:
                // Kind 0 does nothing here because it is handled in afterTextChanged.
                break;
            case 1:
                // The full current text is written on each change, so the stored template follows
                // the field keystroke by keystroke.
                PrefsHelper.putString2(activity, "noteTemplate", charSequence.toString());
                return;
            default:
                PrefsHelper.putString2(activity, "messageTemplate", charSequence.toString());
                return;
        }
    }
}
