package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/** A row of RouteStopAdapter (layout stop_item): "3) name", the address, and the remove button. */
public final class RouteStopViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView addressView;
    public final View actionView;

    public RouteStopViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.stopName);
        this.addressView = itemView.findViewById(R.id.stopAddress);
        this.actionView = itemView.findViewById(R.id.delete);
    }
}
