/*
 * RecyclerView adapter for RouteReport rows in a ReportActivity list. Each row shows a route's
 * name, optional colour swatch, date, stop count and distance. onCreateViewHolder inflates
 * item_route_report and reads the unitOfLength preference into lengthUnit, which onBindViewHolder
 * then uses to scale the distance. A tap on a row's container goes to a listener that is given the
 * adapter and that route.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tr.com.brataro.android.activity.ReportActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;

public final class RouteReportAdapter
        extends RecyclerView.Adapter {
    public final List<RouteReport> reports;
    public final ReportActivity activity;
    /**
     * Read again each time a holder is created, which RecyclerView does before it binds that
     * holder. An unset preference (-1) becomes 0.
     */
    public int lengthUnit;

    public RouteReportAdapter(List<RouteReport> list, ReportActivity reportActivity) {
        this.reports = list;
        this.activity = reportActivity;
    }

    @Override
    public final int getItemCount() {
        List<RouteReport> list = this.reports;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        RouteReportViewHolder viewHolder = (RouteReportViewHolder) holder;
        // The lookup and getRoute run outside the try, so errors there propagate. Errors inside
        // the try only print a stack trace and leave the row partly bound.
        RouteReport routeReport = this.reports.get(n);
        Route route = routeReport.getRoute();
        try {
            View view = viewHolder.container;
            View view2 = viewHolder.colorView;
            TextView textView = viewHolder.distanceText;
            view.setOnClickListener(new CheckBoxClickListener(9, this, route));
            viewHolder.nameText.setText(route.getName());
            // A non-empty colour string shows the swatch. Otherwise INVISIBLE keeps its space in
            // the layout. A string that Color.parseColor rejects throws IllegalArgumentException,
            // which the catch below handles.
            if (route.getRouteColor() != null && !route.getRouteColor().isEmpty()) {
                view2.setVisibility(View.VISIBLE);
                view2.setBackgroundColor(Color.parseColor(route.getRouteColor()));
            } else {
                view2.setVisibility(View.INVISIBLE);
            }
            viewHolder.dateText.setText(AppUtils.formatDate(route.getRouteDate(), AppUtils.getDateFormat(this.activity)));
            viewHolder.stopCountText.setText(String.valueOf(routeReport.getRouteReportStopCount()));
            // Unit 0 scales the distance by 0.001, unit 1 uses it unscaled, and unit 2 scales it
            // by 0.000621371192; each unit replaces the text set before.
            CharSequence charSequence = String.format("", route.getDistance() * 0.001);
            textView.setText(charSequence);
            int unit = this.lengthUnit;
            if (unit == 1) {
                charSequence = String.format("", Float.valueOf(route.getDistance()));
                textView.setText(charSequence);
            } else if (unit == 2) {
                charSequence = String.format("", route.getDistance() * 0.000621371192);
                textView.setText(charSequence);
            }
            // A distance under 1, such as 0.4, shows "-" whatever the unit.
            if (route.getDistance() < 1.0f) {
                charSequence = "-";
                textView.setText(charSequence);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_route_report, viewGroup, false);
        this.lengthUnit = Prefs.getInt(this.activity, "unitOfLength") != -1 ? Prefs.getInt(this.activity, "unitOfLength") : 0;
        return new RouteReportViewHolder(view);
    }
}
