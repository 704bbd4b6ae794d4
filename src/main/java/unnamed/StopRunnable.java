package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * Work of the stops tab. Kind 0 (database thread): reads the stops (and, when picking for a
 * route, the ids already on it) and hands them to kind 3 on the main thread, which shows them.
 * Kind 1: opens the keyboard on the search box. Kind 2 (database thread): counts the favourites
 * for the favourites toggle (DispatchRunnable2 kind 16).
 */
public final class StopRunnable implements Runnable {
    public final StopFragment fragment;
    public final int kind;
    public final List stops;
    public final List routeStopIds;

    public StopRunnable(StopFragment fragment, int kind) {
        this(fragment, kind, null, null);
    }

    public StopRunnable(StopFragment fragment, int kind, List stops, List routeStopIds) {
        this.fragment = fragment;
        this.kind = kind;
        this.stops = stops;
        this.routeStopIds = routeStopIds;
    }

    @Override
    public final void run() {
        StopFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                try {
                    List stops = fragment.queryStops();
                    List routeStopIds = null;
                    if (!fragment.fromBottomMenu) {
                        routeStopIds = fragment.database.getRouteStopsDao().getAllStopIds(fragment.routeId);
                    }
                    AppUtils.postIfAttached(fragment.getView(), new StopRunnable(fragment, 3, stops, routeStopIds));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                fragment.searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(fragment.searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 2: {
                int count = fragment.database.getStopDao().getFavoriteCount();
                AppUtils.postIfAttached(fragment.getView(), new DispatchRunnable2(count, fragment, 16));
                return;
            }
            default: {
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.progressBar.setVisibility(View.GONE);
                fragment.allStops = (List<Stop>) this.stops;
                if (this.routeStopIds != null) {
                    fragment.pendingStops = this.routeStopIds;
                }
                fragment.refreshStops();
                return;
            }
        }
    }
}
