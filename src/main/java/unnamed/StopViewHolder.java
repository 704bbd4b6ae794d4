package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StopViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final LinearLayout container;
    public final ImageView actionView;
    public final View divider;

    /**
     * Each view is looked up once per holder. An id missing from the item layout leaves its field
     * null, and a view of another type throws here.
     */
    public StopViewHolder(View itemView) {
        super(itemView);

        this.container =  itemView.findViewById(2131362544);
        this.titleView =  itemView.findViewById(2131363251);
        this.iconView = itemView.findViewById(2131362472);
        this.actionView =  itemView.findViewById(2131362502);
        this.divider =  itemView.findViewById(2131363456);
    }
}
