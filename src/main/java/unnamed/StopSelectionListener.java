/*
 * Relays the stop-edit and stop-state callbacks for one stop position to RouteStopMapActivity. A
 * state change is applied to every selected stop when more than one is selected.
 */
package unnamed;

import java.util.ArrayList;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class StopSelectionListener implements StopStateListener, StopOptionsListener {
    public final RouteStopMapActivity activity;
    public final int position;

    public StopSelectionListener(final RouteStopMapActivity activity, final int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStopOptions(boolean z, boolean z2, boolean z3, boolean z4, String str, String str2, int i, int i2) {
        this.activity.applyStopEdits(this.position, z, z2, z3, z4, str, str2, i, i2);
    }

    @Override
    public void onStopSelected(int i) {
        RouteStopMapActivity activity = this.activity;
        // With two or more selected stops, their indices are mapped to RouteStopView entries from
        // stops and updated together; with zero or one, only this listener's position is updated.
        if (activity.selectedStops.size() > 1) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = activity.selectedStops;
            int size = arrayList2.size();
            int index = 0;
            while (index < size) {
                Object item = arrayList2.get(index);
                index++;
                int stopIndex = (Integer) item;
                arrayList.add((RouteStopView) activity.stops.get(stopIndex));
            }
            activity.setStopsState(arrayList, i, true);
        } else {
            activity.setStopState(this.position, i);
        }
        // The selection is cleared after either branch, so the next change starts with no stops
        // selected.
        activity.selectedStops.clear();
    }
}
