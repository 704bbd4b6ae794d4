package unnamed;

import android.widget.SeekBar;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The settings' seek bars: kind 0 the autocomplete delay in tenths of a second, kind 1 the
 * characters typed before autocomplete starts (at least 1), kind 2 the default service duration,
 * written into its text field, whose watcher stores it.
 */
public final class SettingsSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsSeekListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                double delay = progress / 10.0;
                activity.autocompleteDelayView.setText(String.valueOf(delay));
                PrefsHelper.putString2(activity, "autocompleteDelay", String.valueOf(delay));
                return;
            }
            case 1: {
                int minChars = Math.max(1, progress);
                activity.autocompleteMinCharsView.setText(String.valueOf(minChars));
                PrefsHelper.putInt(minChars, activity, "autocompleteMinChars");
                return;
            }
            default:
                if (fromUser) {
                    activity.serviceDurationEdit.setText(String.valueOf(progress));
                    activity.serviceDurationEdit.setSelection(activity.serviceDurationEdit.getText().length());
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
