package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * Cancel of a settings confirm dialog: puts the box back. settingsLoaded is set meanwhile, so
 * the box's own listener (CheckChangeListener kind 3) does not ask again.
 */
public final class CheckBoxRevertListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final CheckBox checkBox;
    public final boolean checked;

    public CheckBoxRevertListener(SettingsActivity activity, CheckBox checkBox, boolean checked) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.settingsLoaded = true;
        this.checkBox.setChecked(!this.checked);
        this.activity.settingsLoaded = false;
        dialog.dismiss();
    }
}
