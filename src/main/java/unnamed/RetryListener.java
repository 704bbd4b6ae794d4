package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.OptimizeActivity;

/**
 * Positive buttons of the optimisation screen's dialogs. Kind 0, the unknown route error: closes
 * the screen. Kind 1, the warning about stops far from the start: the user goes on anyway, so the
 * check is skipped (busy) and the optimise button is pressed again.
 */
public final class RetryListener implements DialogInterface.OnClickListener {
    public final OptimizeActivity activity;
    public final int kind;

    public RetryListener(OptimizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OptimizeActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                activity.finish();
                return;
            default:
                dialog.dismiss();
                activity.busy = true;
                activity.optimizeButton.performClick();
        }
    }
}
