package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The settings' dialog buttons: kind 0 closes the dialog, kind 1 (the updates dialog) closes it
 * and asks the backend for the newest version, kind 2 (a newer version exists) closes it and opens
 * the app's store page.
 */
public final class UpdateDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public UpdateDialogListener(SettingsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        switch (this.kind) {
            case 0:
                return;
            case 1:
                new SettingsClickListener(this.activity, 3).onClick(view);
                return;
            default:
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + this.activity.getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
