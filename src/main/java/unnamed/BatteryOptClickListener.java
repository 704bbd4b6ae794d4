package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import tr.com.brataro.android.activity.MainActivity;

/**
 * Buttons of the battery-optimisation dialog shown after an ANR. Kind 0 ("settings") opens the
 * system's battery-optimisation settings, kind 1 ("no thanks") stops the dialog from showing
 * again, kind 2 ("continue") only closes it. Every choice marks the ANR as handled.
 */
public final class BatteryOptClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final long anrTimestamp;
    public final int kind;

    public BatteryOptClickListener(MainActivity activity, long anrTimestamp, int kind) {
        this.activity = activity;
        this.anrTimestamp = anrTimestamp;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                activity.getSharedPreferences("batteryOptHelper", Context.MODE_PRIVATE).edit().putBoolean("dontShow", true).apply();
                break;
            default:
                break;
        }
        ApiCompat.recordAnrHandled(activity, this.anrTimestamp);
    }
}
