/*
 * Holds the five child views of one list row, looked up once by id when the holder is created, so
 * binding code can reuse them without searching again.
 */
package unnamed;

import tr.com.brataro.android.R;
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

    public StopViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for any id the inflated row lacks, and that null is stored in
        // the field.
        this.container =  itemView.findViewById(R.id.linearLayoutSmsPlugin);
        this.titleView =  itemView.findViewById(R.id.moduleView);
        this.iconView = itemView.findViewById(R.id.stop_image);
        this.actionView =  itemView.findViewById(R.id.lockView);
        this.divider =  itemView.findViewById(R.id.divider_line);
    }
}
