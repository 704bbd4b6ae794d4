package unnamed;

import android.view.View;
import android.widget.AdapterView;

import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.database.RouteReport;

/**
 * Route spinner of the shared-link stop form (kind 0): the chosen entry of routeReports becomes
 * the route the stop is added to.
 */
public final class RouteSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CaptureIntentActivity activity;
    public final int kind;

    public RouteSelectedListener(CaptureIntentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CaptureIntentActivity activity = this.activity;
        if (activity.routeReports != null && position >= 0 && position < activity.routeReports.size()) {
            activity.route = ((RouteReport) activity.routeReports.get(position)).getRoute();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
