package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The note (kind 0) and message (kind 1) templates: leaving the field closes the keyboard; the
 * text itself is stored by SettingsTextWatcher as it is typed.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public FieldFocusListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
