package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The route map screen's selection bar: while stops are being selected it takes the place of the
 * toolbar and the bottom bar. In landscape on a phone the bottom bar stays hidden.
 */
public final class SelectionToolbar {
    public final RouteStopMapActivity activity;
    public boolean landscape;

    public SelectionToolbar(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    public final void show(boolean show) {
        RouteStopMapActivity activity = this.activity;
        activity.toolbar.setVisibility(show ? View.GONE : View.VISIBLE);
        activity.selectionBar.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.browseStopsButton.setVisibility(show ? View.GONE : View.VISIBLE);
        activity.bottomBar.setVisibility(show || this.landscape ? View.GONE : View.VISIBLE);
    }

    public final void setLandscapeMode(boolean landscape) {
        this.landscape = landscape;
        if (!this.activity.selectionMode) {
            this.activity.bottomBar.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }
}
