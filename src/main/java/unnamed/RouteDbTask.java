package unnamed;

import java.util.List;

import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * Kind 1 (database thread): reads every route in the list's sort order and hands them to the main
 * thread (TaskRunnable2 kind 13), which splits them into active and archived and shows them.
 */
public final class RouteDbTask implements Runnable {
    public final RouteFragment fragment;
    public final int kind;

    public RouteDbTask(RouteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RouteFragment fragment = this.fragment;
        try {
            String sortOrder = fragment.sortOrder != null ? fragment.sortOrder : "routeDate";
            List<Route> routes = fragment.database.getRouteDao().getSortList(sortOrder);
            AppUtils.postIfAttached(fragment.getView(), new TaskRunnable2(13, fragment, routes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
