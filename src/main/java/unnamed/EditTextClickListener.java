package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * R8-merged click listener on an EditText. Kind 0: a tap puts the cursor after the text (the
 * distance field of RouteStopHelper's sequence dialog); kind 2: the clear button empties the
 * field (the note of AddStopDialogRunnable).
 */
public final class EditTextClickListener implements View.OnClickListener {
    public final EditText editText;
    public final int kind;

    public EditTextClickListener(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.editText.setSelection(this.editText.getText().length());
                return;
            default:
                this.editText.setText("");
                return;
        }
    }
}
