package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * The "Yes" button of the mark-delivered (kind 0) / mark-failed (kind 1) confirmation of a stop
 * row: the row shrinks away and the stop's state is set then.
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final RouteStopAdapter2 adapter;
    public final TextHolder holder;
    public final View card;
    public final int kind;

    public ConfirmActionListener(RouteStopAdapter2 adapter, TextHolder holder, View card, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.holder.getBindingAdapterPosition();
        if (position != -1) {
            this.adapter.animateRemoval(this.card, new RemovalCallback(this.adapter, position, this.kind));
        }
    }
}
