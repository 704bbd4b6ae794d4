/*
 * Acts only in afterTextChanged, once the edit is done. The constructor used fixes the behaviour:
 * the MapHolder form always sets kind 1 and leaves the seek bar null, while the other form leaves
 * host null.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.Locale;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Kind 0: the auto-mark distance field of RouteStopHelper's settings dialog moves its seek bar to
 * the typed value. Kind 1: the route map's stop filter field (MapHolder) filters the stop list as
 * the user types.
 */
public final class DistanceTextWatcher implements TextWatcher {
    public final int kind;
    public final EditText editText;
    public final SeekBar seekBar;
    public final MapHolder host;

    /**
     * Any kind other than 0 takes the filter branch, which reads host, so this form must be given
     * kind 0.
     */
    public DistanceTextWatcher(EditText editText, SeekBar seekBar, int kind) {
        this.kind = kind;
        this.editText = editText;
        this.seekBar = seekBar;
        this.host = null;
    }

    public DistanceTextWatcher(MapHolder host, EditText editText) {
        this.kind = 1;
        this.host = host;
        this.editText = editText;
        this.seekBar = null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                try {
                    // Empty or non-numeric text, such as "" right after clearing the field, throws
                    // NumberFormatException; it is ignored, and the bar stays where it was.
                    int value = Integer.parseInt(s.toString().trim());
                    if (value != this.seekBar.getProgress()) {
                        this.seekBar.setProgress(value);
                    }
                } catch (NumberFormatException ignored) {
                }
                return;
            default:
                RouteStopMapActivity activity = this.host.activity;
                // The filter is stored on the activity before applyFilter is called: "  Main St "
                // becomes "main st".
                activity.searchFilter = s.toString().trim().toLowerCase(Locale.getDefault());
                activity.applyFilter();
        }
    }
}
