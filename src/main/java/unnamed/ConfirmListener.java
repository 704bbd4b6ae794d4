package unnamed;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Answer of the "mark the reached stops" dialog (RouteStopHelper.showMarkStopsDialog) of the
 * route map: onConfirm marks the confirmed stops done (state 1), from the OK button or when the
 * countdown runs out; the cancel button (ClickHandler3 0) drops the pending items instead.
 * host and owner are the route map screen; items are the stops waiting to be marked.
 */
public final class ConfirmListener {
    public final RouteStopMapActivity host;
    public final RouteStopMapActivity owner;
    public final ArrayList items;

    public ConfirmListener(RouteStopMapActivity activity, ArrayList items) {
        this.host = activity;
        this.owner = activity;
        this.items = items;
    }

    public final void onConfirm(List confirmed) {
        this.host.setStopsState(confirmed, 1, true);
    }
}
