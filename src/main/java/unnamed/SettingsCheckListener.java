package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Switches of the stop-map settings dialog (RouteStopHelper.showSettingsDialog); each kind stores
 * its switch under the preference the dialog reads it from. Kinds 0-3 store the checked state of
 * "useCustomLocationIcon", "autoMarkSequentialMode", "autoMarkShowConfirmDialog" and
 * "autoMarkStopPlaySound" (the last also updates RouteStopHelper.playSoundEnabled); kinds 4 and 5
 * are the two "autoMarkStopSelectedOption" radio buttons and store 0 and 1 when checked.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final int kind;

    public SettingsCheckListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                PrefsHelper.putBoolean(context, "useCustomLocationIcon", isChecked);
                return;
            case 1:
                PrefsHelper.putBoolean(context, "autoMarkSequentialMode", isChecked);
                return;
            case 2:
                PrefsHelper.putBoolean(context, "autoMarkShowConfirmDialog", isChecked);
                return;
            case 3:
                RouteStopHelper.playSoundEnabled = isChecked;
                PrefsHelper.putBoolean(context, "autoMarkStopPlaySound", isChecked);
                return;
            case 4:
                if (isChecked) {
                    PrefsHelper.putInt(0, context, "autoMarkStopSelectedOption");
                }
                return;
            default:
                if (isChecked) {
                    PrefsHelper.putInt(1, context, "autoMarkStopSelectedOption");
                }
                return;
        }
    }
}
