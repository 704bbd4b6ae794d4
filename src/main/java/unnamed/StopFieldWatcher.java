package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import tr.com.brataro.android.database.Stop;

/**
 * The import-search stop dialog's watcher of the name (kind 0) and note (kind 1) fields: a field's
 * clear button shows while the field holds text (the dialog shows it for fields that start
 * filled; this keeps it right after edits).
 */
public final class StopFieldWatcher implements TextWatcher {
    public final EditText field;
    public final View clearButton;
    public final Stop stop;
    public final EditText otherField;
    public final CheckBox checkBox;
    public final int kind;

    public StopFieldWatcher(EditText field, View clearButton, Stop stop, EditText otherField, CheckBox checkBox, int kind) {
        this.field = field;
        this.clearButton = clearButton;
        this.stop = stop;
        this.otherField = otherField;
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        clearButton.setVisibility(editable.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
