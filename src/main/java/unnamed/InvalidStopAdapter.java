/*
 * Shows a list of route stop views in a RecyclerView, using the platform's two-line rows. The row
 * count is the list's size. Each holder looks up its two text views once, and binding writes the
 * name and address of the stop at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * The stops the optimisation cannot use (outside the country, or without valid coordinates), one
 * row each with the stop's name and address, in OptimizeActivity's warning dialog.
 */
public final class InvalidStopAdapter extends RecyclerView.Adapter<InvalidStopAdapter.Holder> {
    public final List<RouteStopView> stops;
    public final Context context;
    public final OptimizeActivity activity;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView addressText;

        public Holder(View itemView) {
            super(itemView);
            // simple_list_item_2 provides text1 and text2, so these lookups run once per holder
            // rather than on every bind.
            this.nameText = itemView.findViewById(android.R.id.text1);
            this.addressText = itemView.findViewById(android.R.id.text2);
        }
    }

    public InvalidStopAdapter(List<RouteStopView> stops, Context context, OptimizeActivity activity) {
        this.stops = stops;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.stops.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // adding the row to the RecyclerView.
        return new Holder(LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Every entry must hold a stop, because its name and address are read without a check.
        Stop stop = this.stops.get(position).getStop();
        holder.nameText.setText(stop.getStopName());
        holder.addressText.setText(stop.getAddress());
    }
}
