package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.ImportSearchActivity;

/**
 * Kind 0: when the import search screen's stop dialog closes, the screen no longer holds it.
 */
public final class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final ImportSearchActivity activity;

    public ImportDismissListener(int kind, ImportSearchActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.pendingHelper = null;
    }
}
