/*
 * A FrameLayout that shows only a title for a menu entry, inflated from its own layout. initialize
 * binds the data, shows its title and marks the data as not checkable. From then on, visibility
 * depends on the item's own visibility, the expanded flag and onlyShowWhenExpanded, and each
 * setter that changes one of them recomputes it. Checked state, icon, enabled state and title
 * changes from the menu are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ExpandableMenuItemView extends FrameLayout implements MenuItemView {

    /**
     * Null until initialize; updateVisibility does nothing before then.
     */
    public MenuItemData itemData;
    public final TextView titleView;

    public boolean expanded;

    public boolean onlyShowWhenExpanded;

    /**
     * Kept so setTextAppearance can reapply it, because a text appearance can replace the title
     * colour.
     */
    public ColorStateList textColor;

    public ExpandableMenuItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.m_nav_expandable_menu_item_layout, this, true);

        titleView = findViewById(R.id.navigation_menu_expandable_item_title);
    }

    @Override
    public final void initialize(MenuItemData itemData) {
        this.itemData = itemData;

        itemData.setCheckable(false);
        titleView.setText(itemData.title);

        updateVisibility();
    }

    public final void updateVisibility() {
        if (itemData != null) {
            // Example: with a visible item and onlyShowWhenExpanded true, the view is GONE while
            // collapsed and VISIBLE once expanded; with onlyShowWhenExpanded false, only the
            // item's own visibility matters.
            boolean visible = itemData.isVisible() && (expanded || !onlyShowWhenExpanded);
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public MenuItemData getItemData() {
        return itemData;
    }

    public void setCheckable(boolean checkable) {
        // No-op
    }

    public void setChecked(boolean checked) {
        // No-op
    }

    @Override
    public void setEnabled(boolean enabled) {
        // No-op
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateVisibility();
    }

    public void setIcon(Drawable icon) {
        // No-op
    }

    @Override
    public void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded) {
        this.onlyShowWhenExpanded = onlyShowWhenExpanded;
        updateVisibility();
    }

    public void setTextAppearance(int textAppearance) {
        // The appearance is applied first, so a custom colour set earlier takes precedence over
        // the appearance's colour.
        titleView.setTextAppearance(textAppearance);
        if (textColor != null) {
            titleView.setTextColor(textColor);
        }
    }

    public void setTextColor(ColorStateList colors) {
        textColor = colors;
        if (textColor != null) {
            titleView.setTextColor(textColor);
        }
    }

    public void setTitle(CharSequence title) {
        // No-op
    }
}
