/*
 * Binds a list of Route records to recycled rows of a RecyclerView. Each row shows the stop count,
 * the date with a marker for the day the adapter was built, country, name, a transport-mode icon,
 * a badge for routes created today, optional time details, a color bar and an archived icon. Click
 * listeners carry the adapter, the route and its position. Every optional view is reset before it
 * is set, because holders are reused. Binding failures are printed and swallowed, so a bad route
 * leaves its row partly filled instead of stopping the list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.RouteFragment;

public final class RouteListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final RouteFragment fragment;
    public final List<Route> routes;
    /**
     * When false, the time-window icon and time text stay hidden on every row.
     */
    public final boolean showTimes;
    public final SimpleDateFormat dateFormat;
    public final String today;
    public PopupMenu popupMenu;

    public RouteListAdapter(ArrayList<Route> arrayList, Context context, boolean showTimes, RouteFragment routeFragment) {
        this.routes = arrayList;
        this.context = context;
        this.fragment = routeFragment;
        this.dateFormat = AppUtils.getDateFormat(context);
        // Formatted once here, so the date marker compares each route with the day the adapter was
        // constructed.
        this.today = this.dateFormat.format(Calendar.getInstance().getTime());
        this.showTimes = showTimes;
    }

    @Override
    public final int getItemCount() {
        List<Route> list = this.routes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        RouteItemViewHolder routeItemViewHolder = (RouteItemViewHolder)vh;
        TextView textView = routeItemViewHolder.dateText;
        TextView textView2 = routeItemViewHolder.stopCountText;
        View routeItemDetailsLayout = ((RouteItemViewHolder)vh).detailsButton;
        View todayMarker = ((RouteItemViewHolder)vh).todayMarker;
        View routeItemTextLayout = ((RouteItemViewHolder)vh).clickTarget;
        ImageView routeItemDateLayout = ((RouteItemViewHolder)vh).modeIcon;
        TextView routeItemModeIconLayout = ((RouteItemViewHolder)vh).countryText;
        TextView routeItemNameLayout = ((RouteItemViewHolder)vh).nameText;
        ImageView imageView = ((RouteItemViewHolder)vh).timeWindowIcon;
        TextView textView7 = ((RouteItemViewHolder)vh).timeText;
        View colorBar = ((RouteItemViewHolder)vh).colorBar;
        View routeItemNewBadge = ((RouteItemViewHolder)vh).newBadge;
        View routeItemArchivedLayout = ((RouteItemViewHolder)vh).archivedIcon;
        try {
            // An out-of-range position or any other failure jumps to the outer catch, leaving the
            // row with whatever was set before it.
            Route route = this.routes.get(i);
            // Hidden first, so a recycled row keeps no count from another route; it shows only for
            // counts above zero.
            textView2.setVisibility(View.GONE);
            int n = route.getRouteStopCount();
            if (n > 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(String.valueOf(n));
            }

            routeItemDetailsLayout.setClickable(true);
            routeItemDetailsLayout.setOnClickListener(new RouteClickListener2(this, route, i, 0));
            // A failure here only skips the date display; the rest of the row is still bound
            textView.setText("");
            todayMarker.setVisibility(View.GONE);
            try {
                // Zero means the route falls on the built day: show the marker and drop the
                // padding, otherwise indent by 8dp. A null date throws, so the date text is left
                // empty.
                n = route.getRouteDate().compareTo(AppUtils.parseLocalDate(this.context, this.today));
                if (n == 0) {
                    todayMarker.setVisibility(View.VISIBLE);
                    textView.setPadding(0, 0, 0, 0);
                } else {
                    todayMarker.setVisibility(View.GONE);
                    textView.setPadding(AppUtils.dpToPx(8), 0, 0, 0);
                }
                textView.setText(this.dateFormat.format(route.getRouteDate()));
            } catch (Exception e) {

                try {
                    e.printStackTrace();
                } catch (Exception ignore) {
                }
            }
            routeItemModeIconLayout.setText(route.getRouteCountry());
            routeItemNameLayout.setText(route.getName());

            int mode = route.getMode();
            // Mode 1 shows a train, 2 a truck, 3 cargo, and any other value a car.
            routeItemDateLayout.setImageResource(mode == 1 ? R.drawable.ic_train : mode == 2 ? R.drawable.ic_truck : mode == 3 ? R.drawable.ic_cargo : R.drawable.ic_car);
            routeItemNewBadge.setVisibility(View.GONE);
            // The badge appears only when the creation date falls on the current day at bind time;
            // a null creation date keeps it hidden.
            if(route.getCreatedDate() != null && DateComparisons.isSameDay(route.getCreatedDate(), new Date())) {
                routeItemNewBadge.setVisibility(View.VISIBLE);
            }

            imageView.setVisibility(View.GONE);
            textView7.setVisibility(View.GONE);
            // Time views appear only with showTimes set: the icon for time window 1, and the text
            // for a non-null time, converted by AppUtils.toTwelveHour.
            if (this.showTimes) {
                if (route.getTimeWindow() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (route.getRouteTime() != null) {
                    textView7.setVisibility(View.VISIBLE);
                    textView7.setText(AppUtils.toTwelveHour(route.getRouteTime()));
                }
            }

            try {
                // A null or empty color makes the bar INVISIBLE, so it still takes its space; a
                // string Color.parseColor rejects throws and is caught here, so the archive icon
                // and click listeners are still bound.
                if (route.getRouteColor() != null && !route.getRouteColor().isEmpty()) {
                    colorBar.setVisibility(View.VISIBLE);
                    colorBar.setBackgroundColor(Color.parseColor(route.getRouteColor()));
                } else {
                    colorBar.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignore) {
                }
            }

            // Non-archived rows clear the listener so a recycled view drops the one bound for
            // another route.
            if (route.getArchived() == 1) {
                routeItemArchivedLayout.setVisibility(View.VISIBLE);
                routeItemArchivedLayout.setOnClickListener(new RouteClickListener2(this, route, i, 1));
            } else {
                routeItemArchivedLayout.setVisibility(View.GONE);
                routeItemArchivedLayout.setOnClickListener(null);
            }

            routeItemTextLayout.setOnClickListener(new RouteItemClickListener(this, (RouteItemViewHolder)vh, route, i));
            return;
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ignore) {
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Inflates without attaching, since RecyclerView adds the view itself; viewType is unused,
        // so every row shares one layout.
        return new RouteItemViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_route_list, recyclerView, false));
    }

    /**
     * Dismisses and clears the stored menu, so repeated calls do nothing; errors are printed and
     * swallowed.
     */
    public final void dismissPopup() {
        try {
            if (this.popupMenu != null) {
                this.popupMenu.dismiss();
                this.popupMenu = null;
            }
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ignore) {
            }
        }
    }

}
