package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The two options of the add-to-route dialog: kind 0 (an existing route) shows the route picker
 * row, kind 1 (a new route) the name and date row. Only the option being checked acts.
 */
public final class LayoutToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View dateLayout;
    public final View routeLayout;
    public final int kind;

    public LayoutToggleListener(View dateLayout, View routeLayout, int kind) {
        this.dateLayout = dateLayout;
        this.routeLayout = routeLayout;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        boolean existingRoute = this.kind == 0;
        this.routeLayout.setVisibility(existingRoute ? View.VISIBLE : View.GONE);
        this.dateLayout.setVisibility(existingRoute ? View.GONE : View.VISIBLE);
    }
}
