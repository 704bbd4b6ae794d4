package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The route map's "delete stop" confirmation (ActivityHolder.showEditDialog): both dialogs close
 * and the stop at the position is deleted as StopDeleteListener does.
 */
public final class StopChoiceListener implements View.OnClickListener {
    public final ActivityHolder holder;
    public final Dialog first;
    public final Dialog second;
    public final int position;

    public StopChoiceListener(ActivityHolder holder, Dialog first, Dialog second, int position) {
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.first != null) {
            this.first.dismiss();
        }
        if (this.second != null) {
            this.second.dismiss();
        }
        new StopDeleteListener(this.holder, this.position).onClick(null, 0);
    }
}
