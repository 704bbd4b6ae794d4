package unnamed;

import android.widget.PopupWindow;

import tr.com.brataro.android.R;

/**
 * When the route map's optimize menu popup closes, its button's arrow points down again
 * (RouteStopClickListener4 kind 6 turns it up when the popup opens).
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MapHolder host;

    public PopupDismissListener(MapHolder host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        this.host.activity.optimizeHintButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
    }
}
