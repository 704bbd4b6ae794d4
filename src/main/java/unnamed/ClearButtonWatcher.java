/*
 * Toggles the clear button after every edit of the field, driven only by afterTextChanged; the
 * other two watcher methods do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows an amount field's clear button only while the field has text.
 */
public final class ClearButtonWatcher implements TextWatcher {
    public final EditText field;
    public final View clearButton;

    public ClearButtonWatcher(EditText field, View clearButton) {
        this.field = field;
        this.clearButton = clearButton;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes no room. The starting visibility
        // is not set here: it changes only after an edit.
        this.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
