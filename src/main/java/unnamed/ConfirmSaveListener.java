package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.StopFormActivity;

/**
 * Positive button of the stop form's "same location" warning (kind 1): the user saves anyway.
 * The warning is skipped on this second pass by forgetting the remembered position.
 */
public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final StopFormActivity activity;
    public final boolean forceSave;

    public ConfirmSaveListener(StopFormActivity activity, boolean forceSave, int kind) {
        this.activity = activity;
        this.forceSave = forceSave;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConstants.currentLatitude = 0.0;
        AppConstants.currentLongitude = 0.0;
        this.activity.saveStop(this.forceSave);
    }
}
