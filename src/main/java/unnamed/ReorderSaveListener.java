package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.ManualReorderActivity;
import tr.com.brataro.android.database.RouteStopView;

/**
 * The save button of the manual reorder screen: the open stops get their new sequence numbers,
 * the route's shape is marked stale, and the screen closes with RESULT_OK. R8 had merged this
 * listener into ClickDispatcher (kind 3), whose other kinds are library code that stays out of the
 * build.
 */
public final class ReorderSaveListener implements View.OnClickListener {
    public final ManualReorderActivity activity;

    public ReorderSaveListener(ManualReorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManualReorderActivity manualReorderActivity = this.activity;
        for (int i2 = 0; i2 < manualReorderActivity.untouchedStops.size(); i2++) {
            ((RouteStopView) manualReorderActivity.untouchedStops.get(i2)).getRouteStop().setSequenceNumber(i2 + 1);
            manualReorderActivity.database.getRouteStopsDao().updateRouteStop(((RouteStopView) manualReorderActivity.untouchedStops.get(i2)).getRouteStop());
        }
        manualReorderActivity.database.getRouteDao().updateRouteShapeValid(0, manualReorderActivity.routeId);
        manualReorderActivity.setResult(-1, new Intent());
        manualReorderActivity.finish();
    }
}
