package unnamed;

import android.widget.EditText;
import android.widget.SeekBar;

/**
 * Writes a seek bar's position into its text field when the user moves it; the field's watcher
 * stores the value.
 */
public final class SeekBarTextListener implements SeekBar.OnSeekBarChangeListener {
    public final EditText editText;
    public final int kind;

    public SeekBarTextListener(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.editText.setText(String.valueOf(progress));
            this.editText.setSelection(this.editText.getText().length());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
