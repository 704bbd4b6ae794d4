/*
 * Reacts to a dialog being cancelled. It tells the fragment's DialogTracker that the dialog tag
 * was dismissed, logs a dismiss event under that tag, and finishes the screen if one was supplied.
 * The mode only picks the logged event name: 0 logs "dialog_click", and any other value logs an
 * empty name.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Event-name selector: 0 gives "dialog_click", and every other value falls to the default
     * branch.
     */
    public final int mode;
    public final TrackedDialogFragment fragment;
    /**
     * May be null; both branches check it before finishing.
     */
    public final FinishableScreen callback;

    public DialogCancelListener(TrackedDialogFragment trackedDialogFragment, FinishableScreen finishableScreen, int i) {
        this.mode = i;
        this.fragment = trackedDialogFragment;
        this.callback = finishableScreen;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.mode;
        FinishableScreen finishableScreen = this.callback;
        TrackedDialogFragment trackedDialogFragment = this.fragment;
        switch (i) {
            case 0:
                DialogTracker dialogTracker = trackedDialogFragment.dialogTracker;
                // The tracker is updated before logging and finishing, so it already knows the
                // dialog is gone when the screen closes.
                dialogTracker.onDismissed(trackedDialogFragment.dialogTag);
                HashMap hashMap = new HashMap();
                // The map carries a single entry marking the action as a dismiss rather than a
                // button press.
                hashMap.put("dialog_action", "dismiss");
                trackedDialogFragment.logDialogEvent(trackedDialogFragment.dialogTag, "dialog_click", hashMap);
                if (finishableScreen != null) {
                    finishableScreen.finish();
                    return;
                }
                return;
            default:
                DialogTracker dialogTracker2 = trackedDialogFragment.dialogTracker;
                dialogTracker2.onDismissed(trackedDialogFragment.dialogTag);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dialog_action", "dismiss");
                trackedDialogFragment.logDialogEvent(trackedDialogFragment.dialogTag, "", hashMap2);
                if (finishableScreen != null) {
                    finishableScreen.finish();
                    return;
                }
                return;
        }
    }
}
