package unnamed;

import android.widget.CompoundButton;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;

/**
 * The backup screen's option boxes: photos (kind 0), route stop photos on a local backup (kind 1)
 * and the cloud option (kind 2). Each change shows or hides the details text that goes with them.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupV2Activity activity;
    public final int kind;

    public CheckedChangeListener(BackupV2Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.updateOptionsVisibility();
    }
}
