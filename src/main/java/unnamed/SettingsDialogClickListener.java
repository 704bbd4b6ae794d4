package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The settings screen's confirm buttons; kind 0 confirms the map renderer box
 * (CheckChangeListener kind 3): the choice is stored and App reads it at the next start.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final boolean checked;
    public final int kind;

    public SettingsDialogClickListener(SettingsActivity activity, boolean checked, int kind) {
        this.activity = activity;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                PrefsHelper.putBoolean(this.activity, "mapUseLegacyRenderer", this.checked);
                dialog.dismiss();
                return;
        }
    }
}
