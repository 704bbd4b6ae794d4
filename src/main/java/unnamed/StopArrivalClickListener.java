package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * A stop row's arrival time in the stop list dialog. Kind 0: the stop cannot be reached in its
 * time window ("-1"); kind 1: a planned arrival. Both open the stop's time window dialog.
 */
public final class StopArrivalClickListener implements View.OnClickListener {
    public final int position;
    public final ActivityHolder2 holder;
    public final int kind;

    public StopArrivalClickListener(int position, ActivityHolder2 holder, int kind) {
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        if (this.position < 0) {
            return;
        }
        activity.showStopEditDialog(this.position);
    }
}
