/*
 * Keeps the activity and the ANR time given at construction. Whenever the dialog is dismissed, it
 * passes both to ApiCompat.recordAnrHandled, the same call the button listener makes after each
 * choice.
 */
package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.MainActivity;

/**
 * Closing the battery-optimisation dialog in any way marks the ANR as handled.
 */
public final class BatteryOptDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final long anrTimestamp;

    public BatteryOptDismissListener(MainActivity activity, long anrTimestamp) {
        this.activity = activity;
        this.anrTimestamp = anrTimestamp;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ApiCompat.recordAnrHandled(this.activity, this.anrTimestamp);
    }
}
