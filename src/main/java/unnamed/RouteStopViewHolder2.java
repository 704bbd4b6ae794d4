package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/** A row of the manual reorder list (route_stop_item, MultiTypeAdapter mode 2): "3) Depot". */
public final class RouteStopViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView labelView;

    public RouteStopViewHolder2(View itemView) {
        super(itemView);
        this.labelView = itemView.findViewById(R.id.routeStopText);
    }
}
