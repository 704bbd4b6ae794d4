/*
 * Handles popup menu clicks for three list adapters, and type chooses the branch. Type 0 treats
 * owner as a StopDuplicateAdapter and payload as a Stop, 1 as a RouteListAdapter and a Route, and
 * any other value as a MultiTypeAdapter and a Support. Each branch switches on the clicked item id
 * to start an activity, show a confirmation dialog or call back into the owning fragment.
 * onMenuItemClick returns true for a handled id and false for any other id.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import tr.com.brataro.android.R;
import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.widget.PopupMenu;

import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.HistoryActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.fragment.RouteFragment;

public final class MenuActionListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch. It must match the classes of owner and payload, or the casts in
     * onMenuItemClick throw ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object payload;

    public MenuActionListener(RecyclerView.Adapter owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    public MenuActionListener(RouteListAdapter owner, Route payload, int type) {
        // the route list variant always uses type 1
        this.type = 1;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean bl2 = false;
        switch (this.type) {
            case 0: {
                StopDuplicateAdapter stopDuplicateAdapter = (StopDuplicateAdapter) this.owner;
                Stop stop = (Stop) this.payload;
                ActivityRef activityRef = stopDuplicateAdapter.stopSelector;
                // Without a selector activity, no item is handled and false is returned.
                if (activityRef != null) {
                    DedupeStopActivity dedupeStopActivity = (DedupeStopActivity) activityRef.activity;
                    // Only the edit, distance and history ids are handled here; any other id
                    // returns false.
                    int n = menuItem.getItemId();
                    if (n == R.id.action_dedupe_edit) {
                        Intent intent = new Intent(dedupeStopActivity, StopFormActivity.class);
                        intent.putExtra("stopID", stop.getSid());
                        // The stop form starts for a result with request code 5001 and carries the
                        // stop id and a fixed "from" value.
                        intent.putExtra("from", 140);
                        dedupeStopActivity.startActivityForResult(intent, 5001);
                    } else if (n == R.id.action_dedupe_distance) {
                        int[] dedupeLimits = DedupeStopActivity.DEDUPE_LIMITS;
                        AlertDialog.Builder builder = new AlertDialog.Builder(dedupeStopActivity);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle(dedupeStopActivity.getString(R.string.warning));
                        alertDialog.setMessage(dedupeStopActivity.getString(R.string.delete_duplicate_confirm));
                        // Button -1 is AlertDialog.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE:
                        // delete runs ClickAction with the stop, and cancel runs DismissAction.
                        alertDialog.setButton(-1, dedupeStopActivity.getString(R.string.delete), new ClickAction(1, dedupeStopActivity, stop));
                        alertDialog.setButton(-2, dedupeStopActivity.getString(R.string.cancel), new DismissAction(8));
                        alertDialog.setOnShowListener(new ShowAction(dedupeStopActivity, alertDialog, 0));
                        alertDialog.show();
                    } else {
                        if (n != R.id.action_history) {
                            return bl2;
                        }
                        // History gets both the stop id and the stop name.
                        Intent intent = new Intent(dedupeStopActivity, HistoryActivity.class);
                        intent.putExtra("stopId", stop.getSid());
                        intent.putExtra("stopName", stop.getStopName());
                        dedupeStopActivity.startActivity(intent);
                    }
                    // Reached only after one of the three known ids ran its action.
                    bl2 = true;
                }
                return bl2;
            }
            case 1: {
                RouteListAdapter routeListAdapter = (RouteListAdapter) this.owner;
                Route route = (Route) this.payload;
                RouteFragment routeFragment = routeListAdapter.fragment;
                // Details, edit, copy, delete, calendar, share and map are the ids handled here;
                // any other id returns false.
                int n = menuItem.getItemId();
                if (n == R.id.action_details) {
                    routeFragment.openRouteDetail(route);
                } else if (n == R.id.action_edit) {
                    // Edit and copy open the same editor for the route id and differ only in the
                    // mode string.
                    routeFragment.openRouteEditor(route.getRid(), "edit");
                } else if (n == R.id.action_copy_route) {
                    routeFragment.openRouteEditor(route.getRid(), "copy");
                } else if (n == R.id.action_delete) {
                    // This dialog uses the fragment's context, and its positive button passes the
                    // route to ClickAction for deletion.
                    AlertDialog.Builder builder = new AlertDialog.Builder(routeFragment.context);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(routeFragment.context.getString(R.string.warning));
                    alertDialog.setMessage(routeFragment.context.getString(R.string.delete_route_confirm));
                    alertDialog.setButton(-1, routeFragment.context.getString(R.string.delete), new ClickAction(5, routeFragment, route));
                    alertDialog.setOnShowListener(new ShowListener(routeFragment, alertDialog, 1));
                    alertDialog.setButton(-2, routeFragment.context.getString(R.string.cancel), new DismissAction(22));
                    alertDialog.show();
                } else if (n == R.id.action_add_to_calendar) {
                    try {
                        // Begin time is the route date in ms plus an offset. In compact mode with
                        // a non-empty time, the offset is that time's minutes times 60,000 ms (570
                        // minutes gives 34,200,000 ms). Otherwise the offset is 28,800,000 ms,
                        // eight hours. A null route date throws here and ends in the empty catch.
                        long l = route.getRouteDate().getTime();
                        long l3;
                        if (routeFragment.compactMode && route.getRouteTime() != null && !route.getRouteTime().isEmpty()) {
                            l3 = AppUtils.timeToMinutes(route.getRouteTime()) * 60 * 1000L + l;
                        } else {
                            l3 = 28800000L + l;
                        }
                        // The event ends 32,400,000 ms, nine hours, after it begins; its title is
                        // the route name and its location is the route country.
                        Intent intent = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("title", route.getName()).putExtra("beginTime", l3).putExtra("endTime", l3 + 32400000L).putExtra("eventLocation", route.getRouteCountry());
                        // The intent goes to startActivity only when some activity resolves it. Otherwise
                        // context.startActivity is called, and anything it throws ends in the
                        // empty catch.
                        if (intent.resolveActivity(routeFragment.requireActivity().getPackageManager()) != null) {
                            routeFragment.startActivity(intent);
                        } else {
                            routeFragment.context.startActivity(intent);
                        }
                    }
                    catch (Exception exception) {
                        // failures while adding the calendar event are ignored
                    }
                } else if (n == R.id.action_share) {
                    try {
                        // The share screen opens only when the fragment is added and has an activity;
                        // otherwise the item still counts as handled.
                        if (routeFragment.isAdded() && routeFragment.getActivity() != null) {
                            Intent intent = new Intent(routeFragment.context, RouteShareCreateLinkActivity.class);
                            intent.putExtra("action", "share");
                            intent.putExtra("routeId", route.getRid());
                            routeFragment.startActivity(intent);
                        }
                    }
                    catch (Exception exception) {
                        try {
                            // A failure while opening the share screen is only printed.
                            exception.printStackTrace();
                        }
                        catch (Exception exception2) {
                            // ignored
                        }
                    }
                } else {
                    if (n != R.id.action_show_on_map) {
                        return bl2;
                    }
                    routeFragment.openRouteMap(route);
                }
                // Every handled id in this branch returns true, including share when it did
                // nothing.
                return true;
            }
            default: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                Support support = (Support) this.payload;
                Context context = multiTypeAdapter.context;
                // Only details and delete are handled for a support item; any other id returns
                // false.
                int n = menuItem.getItemId();
                if (n == R.id.action_details) {
                    Intent intent = new Intent(context, SupportDetailActivity.class);
                    intent.putExtra("supportId", support.getId());
                    // The adapter's extra must be an ActivityResultLauncher, or this cast throws.
                    ActivityResultLauncher activityLauncher = (ActivityResultLauncher) multiTypeAdapter.extra;
                    activityLauncher.launch(intent);
                } else {
                    if (n != R.id.action_delete) {
                        return bl2;
                    }
                    // The confirmation dialog comes from AppUtils.createDialog; the only action
                    // given here is the yes button, which runs ClickAction with the adapter and
                    // the support.
                    AppUtils.createDialog(context, context.getString(R.string.warning), context.getString(R.string.delete_ticket_confirm), context.getString(R.string.yes), new ClickAction(8, multiTypeAdapter, support)).show();
                }
                return true;
            }
        }
    }
}
