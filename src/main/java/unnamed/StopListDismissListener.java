/*
 * When the stop list dialog closes, the held route map activity's activeDialog is cleared, but
 * only if it still refers to this dialog.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.DialogInterface;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/** The stop list dialog closed: the screen no longer holds it as its active dialog. */
public final class StopListDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityHolder2 holder;
    public final AppCompatDialog dialog;

    public StopListDismissListener(ActivityHolder2 holder, AppCompatDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        // The identity check leaves activeDialog alone when another dialog has become the active
        // one before this one closed.
        if (activity.activeDialog == this.dialog) {
            activity.activeDialog = null;
        }
    }
}
