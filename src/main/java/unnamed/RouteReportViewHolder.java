/*
 * Caches the six child views of a route-report row, each found once by id when the holder is
 * built, so the adapter's binds reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/**
 * Views of one row of the route reports list (layout item_route_report).
 */
public final class RouteReportViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final View colorView;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView stopCountText;
    public final TextView distanceText;

    public RouteReportViewHolder(View itemView) {
        super(itemView);
        // container is the row's layout view found by id, kept apart from itemView, which the
        // holder also keeps through its superclass.
        this.container = itemView.findViewById(R.id.reportItemLayout);
        this.colorView = itemView.findViewById(R.id.reportItemColor);
        this.nameText = itemView.findViewById(R.id.reportItemName);
        this.dateText = itemView.findViewById(R.id.reportItemDate);
        this.stopCountText = itemView.findViewById(R.id.reportItemStopCount);
        this.distanceText = itemView.findViewById(R.id.reportItemDistance);
    }
}
