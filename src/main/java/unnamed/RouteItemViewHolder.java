/*
 * Caches the thirteen child views of a route-list row so the adapter can fill them on every bind
 * without searching the view tree again. Each reference is found once, in the constructor, by its
 * id in the row layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/**
 * Views of one row of the route list (layout item_route_list).
 */
public final class RouteItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView stopCountText;
    public final View detailsButton;
    public final View todayMarker;
    /**
     * Bound to the routeItemText id rather than to a separate container, so the row's text view is
     * what this field holds.
     */
    public final View clickTarget;
    public final ImageView modeIcon;
    public final TextView countryText;
    public final TextView nameText;
    public final ImageView timeWindowIcon;
    public final TextView timeText;
    public final View colorBar;
    public final View newBadge;
    public final View archivedIcon;

    /**
     * findViewById returns null for an id that the inflated row does not contain, so a field is
     * only present if the layout holds that id.
     */
    public RouteItemViewHolder(View itemView) {
        super(itemView);
        this.dateText = itemView.findViewById(R.id.routeItemDate);
        this.stopCountText = itemView.findViewById(R.id.routeItemStopCount);
        this.detailsButton = itemView.findViewById(R.id.routeItemDetails);
        this.todayMarker = itemView.findViewById(R.id.routeItemToday);
        this.clickTarget = itemView.findViewById(R.id.routeItemText);
        this.modeIcon = itemView.findViewById(R.id.routeItemModeIcon);
        this.countryText = itemView.findViewById(R.id.routeItemCountry);
        this.nameText = itemView.findViewById(R.id.routeItemName);
        this.timeWindowIcon = itemView.findViewById(R.id.routeItemTimeWindow);
        this.timeText = itemView.findViewById(R.id.routeItemTime);
        this.colorBar = itemView.findViewById(R.id.routeItemColorBar);
        this.newBadge = itemView.findViewById(R.id.routeItemNewBadge);
        this.archivedIcon = itemView.findViewById(R.id.routeItemArchived);
    }
}
