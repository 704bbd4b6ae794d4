/*
 * Click listener for a stop dialog on RouteStopMapActivity. Kind 0 moves the stop at position to
 * state 2, and any other kind moves it to state 1. When the activity's confirmStateChange flag is
 * set, it first shows a confirmation dialog. That dialog's ConfirmStopClickListener carries the
 * same presenter, position and dialog, with kind 1 for the state-2 path and 0 otherwise. Without
 * the flag it changes the state at once and has the presenter animate the dialog in.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ActivityHolder2 presenter;
    public final int position;
    public final AppCompatDialog stop;

    public RouteStopClickListener2(ActivityHolder2 presenter, int position, AppCompatDialog stop, int i) {
        this.kind = i;
        this.presenter = presenter;
        this.position = position;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatDialog stop = this.stop;
        int position = this.position;
        ActivityHolder2 presenter = this.presenter;
        switch (i) {
            case 0:
                // presenter.target must be a RouteStopMapActivity, otherwise this cast fails.
                RouteStopMapActivity activity = (RouteStopMapActivity) presenter.target;
                if (activity.confirmStateChange) {
                    AppUtils.createDialog(activity, activity.getString(R.string.stop_makeIncomplete), activity.getString(R.string.stop_makeIncompleteInfo), activity.getString(R.string.proceed), new ConfirmStopClickListener(presenter, position, stop, 1)).show();
                } else {
                    activity.setStopState(position, 2);
                    presenter.animateDialogIn(stop);
                }
                return;
            default:
                RouteStopMapActivity activity2 = (RouteStopMapActivity) presenter.target;
                if (activity2.confirmStateChange) {
                    // Same title and button as kind 0, but with the stop_makeXInfo message.
                    AppUtils.createDialog(activity2, activity2.getString(R.string.stop_makeIncomplete), activity2.getString(R.string.stop_makeXInfo), activity2.getString(R.string.proceed), new ConfirmStopClickListener(presenter, position, stop, 0)).show();
                } else {
                    activity2.setStopState(position, 1);
                    presenter.animateDialogIn(stop);
                }
                return;
        }
    }
}
