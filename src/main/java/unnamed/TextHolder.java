/*
 * Gives RouteStopAdapter2 direct references to the parts of one stop row. The constructor finds
 * each view by its id in the inflated item view and stores it in a final field, so binding a
 * recycled row can use the fields without searching the layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import tr.com.brataro.android.R;

/**
 * A row of the route stop list (item_route_stop, RouteStopAdapter2): the stop's name, address,
 * note, times, badges and its call, SMS and menu buttons. Each view is looked up once per holder.
 */
public final class TextHolder extends RecyclerView.ViewHolder {
    /**
     * Each field's declared type must match the class of its view in the layout, because the
     * findViewById result is cast on assignment. A mismatch throws ClassCastException when the
     * holder is built.
     */
    public final TextView addressText;
    /**
     * Fields typed View, such as this layout, accept any view class under their id, so that layout
     * element can change class without changing this holder.
     */
    public final View arrivalLayout;
    public final TextView arrivalText;
    public final ImageView badgeIcon;
    public final View badgeLayout;
    public final TextView badgeNumberText;
    public final View callButton;
    public final ImageView colorFlag;
    public final TextView compactBadgeText;
    public final View completedLayout;
    public final View completedMarker;
    public final TextView dateText;
    public final TextView distanceText;
    public final View doneBadgeLayout;
    public final View durationLayout;
    public final TextView durationText;
    public final TextView durationValueText;
    public final View itemLayout;
    /**
     * The menu button must be an ImageButton in the layout, unlike callButton and smsButton, which
     * may be any view.
     */
    public final ImageButton menuButton;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView orderText;
    public final TextView packageLabel;
    public final View pendingLayout;
    /**
     * The photo must be a CircleImageView from the hdodenhof library, which draws its image
     * clipped to a circle.
     */
    public final CircleImageView photoImage;
    public final TextView priorityLabel;
    public final View priorityMarker;
    public final View sectionHeaderDivider;
    public final TextView sectionHeaderText;
    public final View skipLayout;
    public final View smsButton;
    public final View timeWindowLayout;
    public final TextView timeWindowText;

    /**
     * An id missing from the layout gives null here rather than an error. The failure then shows
     * up only as a NullPointerException when binding uses that field.
     */
    public TextHolder(View itemView) {
        super(itemView);
        // The lookups do not depend on one another, so their order, alphabetical by field, does
        // not matter.
        this.addressText = itemView.findViewById(R.id.addressText);
        this.arrivalLayout = itemView.findViewById(R.id.arrivalLayout);
        this.arrivalText = itemView.findViewById(R.id.arrivalText);
        this.badgeIcon = itemView.findViewById(R.id.badgeIcon);
        this.badgeLayout = itemView.findViewById(R.id.badgeLayout);
        this.badgeNumberText = itemView.findViewById(R.id.badgeNumberText);
        this.callButton = itemView.findViewById(R.id.callButton);
        this.colorFlag = itemView.findViewById(R.id.colorFlag);
        this.compactBadgeText = itemView.findViewById(R.id.compactBadgeText);
        this.completedLayout = itemView.findViewById(R.id.completedLayout);
        this.completedMarker = itemView.findViewById(R.id.completedMarker);
        this.dateText = itemView.findViewById(R.id.dateText);
        this.distanceText = itemView.findViewById(R.id.distanceText);
        this.doneBadgeLayout = itemView.findViewById(R.id.doneBadgeLayout);
        this.durationLayout = itemView.findViewById(R.id.durationLayout);
        this.durationText = itemView.findViewById(R.id.durationText);
        this.durationValueText = itemView.findViewById(R.id.durationValueText);
        this.itemLayout = itemView.findViewById(R.id.itemLayout);
        this.menuButton = itemView.findViewById(R.id.menuButton);
        this.nameText = itemView.findViewById(R.id.nameText);
        this.noteText = itemView.findViewById(R.id.noteText);
        this.orderText = itemView.findViewById(R.id.orderText);
        this.packageLabel = itemView.findViewById(R.id.packageLabel);
        this.pendingLayout = itemView.findViewById(R.id.pendingLayout);
        this.photoImage = itemView.findViewById(R.id.photoImage);
        this.priorityLabel = itemView.findViewById(R.id.priorityLabel);
        this.priorityMarker = itemView.findViewById(R.id.priorityMarker);
        this.sectionHeaderDivider = itemView.findViewById(R.id.sectionHeaderDivider);
        this.sectionHeaderText = itemView.findViewById(R.id.sectionHeaderText);
        this.skipLayout = itemView.findViewById(R.id.skipLayout);
        this.smsButton = itemView.findViewById(R.id.smsButton);
        this.timeWindowLayout = itemView.findViewById(R.id.timeWindowLayout);
        this.timeWindowText = itemView.findViewById(R.id.timeWindowText);
    }
}
