package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import tr.com.brataro.android.activity.OptimizeActivity;

/**
 * Keeps the optimisation screen's number fields in the values the optimise request reads. Kind 0:
 * the waiting minutes (AppConstants.minStopMinutes); 1: the minutes per stop
 * (defaultStopMinutes); 2 and 3: the hours and minutes of the working time (defaultHourOffset,
 * pageIndexOffset). Text that is not a number counts as 0.
 */
public final class OptimizeTextWatcher implements TextWatcher {
    public final OptimizeActivity activity;
    public final EditText input;
    public final int kind;

    public OptimizeTextWatcher(OptimizeActivity activity, EditText input, int kind) {
        this.activity = activity;
        this.input = input;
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
        int value;
        try {
            value = Integer.parseInt(editable.toString().trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        switch (this.kind) {
            case 0:
                AppConstants.minStopMinutes = value;
                return;
            case 1:
                AppConstants.defaultStopMinutes = value;
                return;
            case 2:
                AppConstants.defaultHourOffset = value;
                return;
            default:
                AppConstants.pageIndexOffset = value;
                return;
        }
    }
}
