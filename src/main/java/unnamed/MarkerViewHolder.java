package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


/** A row of the marker list of ItemListAdapter2 (mode 0): the marker's title and snippet. */
public final class MarkerViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView titleView;
    public final TextView snippetView;

    public MarkerViewHolder(View view) {
        super(view);
        this.rowView = view;
        this.titleView = view.findViewById(android.R.id.text1);
        this.snippetView = view.findViewById(android.R.id.text2);
    }
}
