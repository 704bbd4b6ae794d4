package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The route map's expand (kind 0) and collapse (kind 1) buttons of the map button row: exactly one
 * of the two rows stays visible and the choice is stored under "mapButtonsExpanded", which
 * RouteStopMapTask reads when the panel is built.
 */
public final class MapButtonClickListener implements View.OnClickListener {
    public final MapHolder host;
    public final LinearLayout collapsedLayout;
    public final int kind;

    public MapButtonClickListener(MapHolder host, LinearLayout collapsedLayout, int kind) {
        this.host = host;
        this.collapsedLayout = collapsedLayout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean expand = this.kind == 0;
        this.collapsedLayout.setVisibility(expand ? View.GONE : View.VISIBLE);
        this.host.mapButtonsLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
        PrefsHelper.putBoolean(this.host.activity, "mapButtonsExpanded", expand);
    }
}
