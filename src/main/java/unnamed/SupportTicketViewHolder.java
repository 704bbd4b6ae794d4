/*
 * Holds the six views of a support-ticket row. Each is found by its id once, when the holder is
 * built, so binding a recycled row can use them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/** A row of the support-ticket list (item_support_ticket, MultiTypeAdapter's default mode). */
public final class SupportTicketViewHolder extends RecyclerView.ViewHolder {
    public final TextView categoryView;
    public final TextView messageView;
    public final TextView dateView;
    public final TextView statusView;
    /**
     * replyButton and menuButton are typed as plain View, so any view class with these ids fits.
     * The four text fields must be TextViews in the layout, or building the holder fails on the
     * cast.
     */
    public final View replyButton;
    /** Anchor of the ticket's popup menu (ActionClickListener kind 19). */
    public final View menuButton;

    public SupportTicketViewHolder(View itemView) {
        super(itemView);
        this.categoryView = itemView.findViewById(R.id.categoryText);
        this.messageView = itemView.findViewById(R.id.messageText);
        this.dateView = itemView.findViewById(R.id.dateText);
        this.statusView = itemView.findViewById(R.id.statusText);
        this.replyButton = itemView.findViewById(R.id.replyButton);
        this.menuButton = itemView.findViewById(R.id.menuButton);
    }
}
