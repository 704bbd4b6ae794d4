package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/** A row of the product list on the buy screen (route_item, MultiTypeAdapter mode 1). */
public final class RouteNameViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView nameView;
    public final TextView detailView;

    public RouteNameViewHolder(View itemView) {
        super(itemView);
        this.rowView = itemView;
        this.nameView = itemView.findViewById(R.id.routeName);
        this.detailView = itemView.findViewById(R.id.routeDetail);
    }
}
