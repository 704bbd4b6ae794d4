package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * The default service duration typed on the intro screen: it moves the seek bar and is kept in
 * AppConstants.defaultServiceDuration and the "serviceDuration" preference. Text that is not a number
 * is not stored.
 */
public final class SeekBarTextWatcher implements TextWatcher {
    public final Context context;
    public final EditText editText;
    public final SeekBar seekBar;
    public final int kind;

    public SeekBarTextWatcher(Context context, EditText editText, SeekBar seekBar, int kind) {
        this.context = context;
        this.editText = editText;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            int value = Integer.parseInt(s.toString());
            this.seekBar.setProgress(value);
            AppConstants.defaultServiceDuration = value;
            PrefsHelper.putInt(value, this.context, "serviceDuration");
        } catch (NumberFormatException ignored) {
        }
    }
}
