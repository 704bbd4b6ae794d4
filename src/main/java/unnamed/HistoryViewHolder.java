package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/**
 * A row of a stop's visit history (layout item_history, HistoryAdapter): route name, date,
 * state with its icon, collected and remaining amounts, note, and the detail and reply buttons.
 * historyText is the "last visit" line that the stop lists fill (TaskDispatchRunnable 20/21).
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView stateText;
    public final ImageView stateIcon;
    public final TextView collectedText;
    public final TextView remainingText;
    public final TextView noteText;
    public final View detailButton;
    public final View replyButton;
    public final TextView historyText;
    /** The same two buttons as the stop lists' history line names them. */
    public final View detailView;
    public final View actionView;

    public HistoryViewHolder(View view) {
        super(view);
        this.itemLayout = view;
        this.nameText = view.findViewById(R.id.history_route_name);
        this.dateText = view.findViewById(R.id.history_date);
        this.stateText = view.findViewById(R.id.history_state);
        this.stateIcon = view.findViewById(R.id.history_state_icon);
        this.collectedText = view.findViewById(R.id.history_collected);
        this.remainingText = view.findViewById(R.id.history_remaining);
        this.noteText = view.findViewById(R.id.history_note);
        this.detailButton = view.findViewById(R.id.history_detail);
        this.replyButton = view.findViewById(R.id.history_reply);
        this.historyText = view.findViewById(R.id.history_text);
        this.detailView = this.detailButton;
        this.actionView = this.replyButton;
    }
}
