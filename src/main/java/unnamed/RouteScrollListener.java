package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * The list tabs' add buttons hide while the list scrolls down and come back when it scrolls up:
 * kind 1 the route list (RouteFragment), kind 2 the stop list (StopFragment). RecyclerScrollListener
 * kind 3 does the same for the support list.
 */
public final class RouteScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RouteScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        com.github.clans.fab.FloatingActionButton button;
        switch (this.kind) {
            case 1:
                button = ((RouteFragment) this.target).addRouteButton;
                break;
            default:
                button = ((StopFragment) this.target).addStopFab;
                break;
        }
        if (button == null) {
            return;
        }
        if (dy > 0) {
            button.hide(true);
        } else if (dy < 0) {
            button.show(true);
        }
    }
}
