/*
 * RecyclerView adapter that shows each RouteStopView in the given list as one stop_item row. Each
 * row has the sequence number and stop name as its title, the address below it, and an action view
 * whose clicks go to a ClickHandler2 holding that row's RouteStopView. The caller supplies the
 * list and the listener. The adapter keeps a reference to the list and reads it again on every
 * bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

// Adapter for displaying stops within a route
public final class RouteStopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList routeStops;
    public final Context context;
    public DB db;
    public final RouteStopRemovedListener callback;

    public RouteStopAdapter(ArrayList routeStops, Context context, RouteStopRemovedListener callback) {
        this.routeStops = routeStops;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return routeStops == null ? 0 : routeStops.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RouteStopViewHolder stopHolder = (RouteStopViewHolder) holder;
        final Context ctx = context;
        final ArrayList stops = routeStops;

        RouteStopView routeStopView = (RouteStopView) stops.get(position);
        final Stop stop = ((RouteStopView) stops.get(position)).getStop();

        try {
            // Each bind refreshes the shared db field from DB.getDatabase.
            db = DB.getDatabase(ctx);

            TextView titleView = stopHolder.titleView;
            View actionView = stopHolder.actionView;

            // For example, sequence number 3 and the name Central give the title "3) Central".
            String titleText = routeStopView.getRouteStop().getSequenceNumber() + ") " + stop.getStopName();
            titleView.setText(titleText);
            stopHolder.addressView.setText(stop.getAddress());

            stop.getSid();
            // The view is made visible first because a recycled holder may still be GONE from an
            // earlier row.
            actionView.setVisibility(View.VISIBLE);

            // Stops carrying this particular name get no action button
            if (stop.getStopName().equals(ctx.getString(R.string.part1))) {
                actionView.setVisibility(View.GONE);
            }

            actionView.setOnClickListener(new ClickHandler2(22, this, routeStopView));

        } catch (Exception e) {
            // A failure inside the block is only printed, and the row keeps whatever the holder
            // showed before.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.stop_item, parent, false);
        return new RouteStopViewHolder(view);
    }
}
