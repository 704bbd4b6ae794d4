/*
 * Keeps a seek bar's value in the searchDbResultPageSize preference, in AppConstants.maxRetryCount
 * and in a label. The two constructors set mode 0 for a SettingsActivity and mode 1 for any
 * Context, but both modes run the same steps. Touch start and stop do nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import tr.com.brataro.android.activity.SettingsActivity;

public final class PageSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * Set to 0 by the SettingsActivity constructor and 1 by the Context one; onProgressChanged
     * handles 1 like every value other than 0.
     */
    public final int mode;
    public final Context context;
    /**
     * When false, progress changes are ignored entirely, so nothing is saved or shown.
     */
    public final boolean enabled;
    public final TextView textView;
    
    public PageSizeSeekListener(final boolean enabled, final Context context, final TextView textView) {
        this.mode = 1;
        this.enabled = enabled;
        this.context = context;
        this.textView = textView;
    }
    
    public PageSizeSeekListener(final SettingsActivity context, final boolean enabled, final TextView textView) {
        this.mode = 0;
        this.context = context;
        this.enabled = enabled;
        this.textView = textView;
    }
    
    private final void onSeekNoopA(final SeekBar seekBar) {
    }
    
    private final void onSeekNoopB(final SeekBar seekBar) {
    }
    
    private final void onSeekNoopC(final SeekBar seekBar) {
    }
    
    private final void onSeekNoopD(final SeekBar seekBar) {
    }
    
    @Override
    public final void onProgressChanged(final SeekBar p0, int n, final boolean p2) {
        switch (this.mode) {
            default: {
                if (!this.enabled) {
                    return;
                }
                // The stored value is at least 1: progress 0 is saved and shown as 1, while 7
                // stays 7.
                if (n < 1) {
                    n = 1;
                }
                final TextView textView = this.textView;
                final Context context = this.context;
                // The same value goes to the preference, the static field and the label, so the
                // three stay in step.
                PrefsHelper.saveInt(n, context, "searchDbResultPageSize");
                AppConstants.maxRetryCount = n;
                textView.setText(String.valueOf(n));
                return;
            }
            case 0: {
                if (!this.enabled) {
                    return;
                }
                if (n < 1) {
                    n = 1;
                }
                final Context context2 = this.context;
                final TextView textView2 = this.textView;
                PrefsHelper.saveInt(n, (SettingsActivity)context2, "searchDbResultPageSize");
                AppConstants.maxRetryCount = n;
                textView2.setText(String.valueOf(n));
                return;
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        final int mode = this.mode;
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        final int mode = this.mode;
    }
}
