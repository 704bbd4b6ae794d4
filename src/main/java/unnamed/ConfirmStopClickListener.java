package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.DialogInterface;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The confirmation that RouteStopClickListener2 asks for when the route confirms state changes:
 * kind 1 sets the stop at position to failed (state 2), kind 0 to delivered (state 1), then the
 * stop dialog animates as it does without the confirmation.
 */
public final class ConfirmStopClickListener implements DialogInterface.OnClickListener {
    public final ActivityHolder2 presenter;
    public final int position;
    public final AppCompatDialog stop;
    public final int kind;

    public ConfirmStopClickListener(ActivityHolder2 presenter, int position, AppCompatDialog stop, int kind) {
        this.presenter = presenter;
        this.position = position;
        this.stop = stop;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.presenter.target;
        activity.setStopState(this.position, this.kind == 1 ? 2 : 1);
        this.presenter.animateDialogIn(this.stop);
    }
}
