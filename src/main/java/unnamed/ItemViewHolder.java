package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


/** A row of the backup list of ItemListAdapter2 (mode 1): the entry's title and subtitle. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(android.R.id.text1);
        this.subtitleView = view.findViewById(android.R.id.text2);
    }
}
