/*
 * Handles clicks on a route stop list row, one listener class serving many buttons: the action
 * code given at construction picks the behaviour in onClick. Every branch first reads the holder's
 * current adapter position and does nothing when it is -1, then looks up the stop in the adapter's
 * routeStops list or the map activity's stops list and opens a dialog, popup menu, photo screen,
 * navigation or contact action for it. Codes 4 and 5 use the mark-delivered and mark-failed flows,
 * codes 10 to 14 share two dialog helpers, and any other code shows package details.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import org.json.JSONObject;

import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

public final class RouteStopItemClickListener implements View.OnClickListener {
    public final int action;
    public final RouteStopAdapter2 host;
    public final TextHolder holder;

    public RouteStopItemClickListener(RouteStopAdapter2 host, TextHolder holder, int action) {
        this.action = action;
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position;
        RouteStopAdapter2 host = this.host;
        TextHolder holder = this.holder;
        RouteStopView rsv;
        switch(this.action) {
            case 0: {
                // Position is read at click time rather than stored, so it reflects moves or
                // removals since binding; -1 means the row has no adapter position.
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    RouteStopMapActivity mapActivity = host.mapActivity;
                    // This branch indexes the activity's stops list, while most others index the
                    // adapter's routeStops; both are addressed by the same adapter position.
                    rsv = (RouteStopView)mapActivity.stops.get(position);
                    // Pending positions are cleared before the new stop dialog is shown, and the
                    // returned dialog is kept on the activity as activeDialog.
                    mapActivity.pendingPositions.clear();
                    RouteStopUpdateTask updateTask = new RouteStopUpdateTask(mapActivity, position, 0);
                    mapActivity.activeDialog = AppUtils.showStopDialog(mapActivity, rsv, new StopSupplier(mapActivity, 0), updateTask, new StopSelectionListener(mapActivity, position));
                }

                return;
            }
            case 1: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    rsv = (RouteStopView)host.routeStops.get(position);
                    // Details are opened by the route stop's rsid, with the stop name passed
                    // alongside.
                    host.mapActivity.openStopDetails(rsv.getRouteStop().getRsid(), rsv.getStop().getStopName());
                }

                return;
            }
            case 2: {
                RouteStopAdapter2 self = host;
                Context context = host.activity;
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    Stop stop = ((RouteStopView)self.routeStops.get(position)).getStop();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // PhotoActivity receives the stop name and photo path under the extras "name"
                    // and "path".
                    intent.putExtra("name", stop.getStopName());
                    intent.putExtra("path", stop.getPhoto());
                    context.startActivity(intent);
                }

                return;
            }
            case 3: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    View anchorView = holder.itemView;
                    PopupMenu popupMenu = new PopupMenu(host.activity, holder.menuButton);
                    popupMenu.inflate(R.menu.menu_route_stop_popup);
                    // The mark-done item is visible only when the option is enabled and not
                    // locked.
                    popupMenu.getMenu().findItem(R.id.action_mark_done).setVisible(!host.menuOptionLocked && host.menuOptionEnabled);
                    // The menu listener gets the position captured now and the row view, not the
                    // holder.
                    popupMenu.setOnMenuItemClickListener(new PopupItemListener(host, position, anchorView));
                    popupMenu.show();
                }

                return;
            }
            case 4: {
                RouteStopAdapter2 adapter = host;
                Context context = host.activity;
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    View card = holder.itemView;
                    // With showStatusFlag set the user confirms first and ConfirmActionListener
                    // gets the holder and card with mode 0; otherwise the card is animated away at
                    // once and RemovalCallback gets the position with mode 0. Case 5 repeats this
                    // with mode 1 and the failed prompt.
                    if (adapter.showStatusFlag) {
                        AppUtils.createDialog(context, context.getString(R.string.warning), context.getString(R.string.confirm_mark_delivered), context.getString(R.string.yes), new ConfirmActionListener(adapter, holder, card, 0)).show();
                    } else {
                        adapter.animateRemoval(card, new RemovalCallback(adapter, position, 0));
                    }
                }

                return;
            }
            case 5: {
                RouteStopAdapter2 adapter = host;
                Context context = host.activity;
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    View card = holder.itemView;
                    if (adapter.showStatusFlag) {
                        AppUtils.createDialog(context, context.getString(R.string.warning), context.getString(R.string.confirm_mark_failed), context.getString(R.string.yes), new ConfirmActionListener(adapter, holder, card, 1)).show();
                    } else {
                        adapter.animateRemoval(card, new RemovalCallback(adapter, position, 1));
                    }
                }

                return;
            }
            case 6: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    try {
                        RouteStopMapActivity activity = host.mapActivity;
                        // getClass makes a null mapActivity throw inside the outer try, where the
                        // exception is printed; exceptions from startNavigation itself are caught
                        // by the inner block and dropped.
                        activity.getClass();

                        try {
                            activity.startNavigation((RouteStopView)activity.stops.get(position), true);
                        } catch (Exception ignored) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
            case 7: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    rsv = (RouteStopView)host.routeStops.get(position);
                    RouteStopMapActivity mapActivity = host.mapActivity;
                    long rsid = rsv.getRouteStop().getRsid();
                    int state = rsv.getRouteStop().getState();
                    double lat = rsv.getStop().getLat();
                    double lon = rsv.getStop().getLon();
                    // A null activity throws here, outside the try below, so that exception leaves
                    // onClick.
                    mapActivity.getClass();

                    try {
                        // An expanded sheet with a stop in state 0 opens the edit dialog for its
                        // rsid; any other case sets the sheet behaviour to state 4 and hands
                        // runWhenReady a RouteStopUpdater with the stop's latitude, longitude and
                        // mode 1.
                        if (mapActivity.sheetExpanded && state == 0) {
                            mapActivity.stopActions.showEditStopDialog(rsid);
                        } else {
                            mapActivity.sheetBehavior.setState(4);
                            mapActivity.runWhenReady(new RouteStopUpdater(mapActivity, lat, lon, 1));
                        }
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            case 8: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    Stop stop = ((RouteStopView)host.routeStops.get(position)).getStop();
                    // Both the primary and secondary phone numbers are passed, and
                    // showContactOptions works with the pair.
                    AppUtils.showContactOptions(host.activity, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber());
                }

                return;
            }
            case 9: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    Stop stop = ((RouteStopView)host.routeStops.get(position)).getStop();
                    // Adds the stop's country code to the two numbers; the final argument is fixed
                    // to false for this button.
                    AppUtils.sendRouteMessage(host.activity, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber(), stop.getStopCountryCode(), false);
                }

                return;
            }
            // Codes 10 and 11 open the same edit dialog, and 12 to 14 the same info dialog, each
            // keyed by position.
            case 10: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    host.mapActivity.showStopEditDialog(position);
                }

                return;
            }
            case 11: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    host.mapActivity.showStopEditDialog(position);
                }

                return;
            }
            case 12: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    host.showStopInfoDialog(position);
                }

                return;
            }
            case 13: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    host.showStopInfoDialog(position);
                }

                return;
            }
            case 14: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    host.showStopInfoDialog(position);
                }

                return;
            }
            default: {
                position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    rsv = (RouteStopView)host.routeStops.get(position);
                    JSONObject trackingData = null;
                    // Package info is parsed as JSON only when non-empty; missing, empty or
                    // malformed text leaves trackingData null, which is still passed to the
                    // dialog.
                    if (rsv.getRouteStop().getPackageInfo() != null && !rsv.getRouteStop().getPackageInfo().isEmpty()) {
                        try {
                            trackingData = new JSONObject(rsv.getRouteStop().getPackageInfo());
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    // The package id goes to the dialog as a string, together with a
                    // RemovalCallback in mode 2 for this position.
                    AppUtils.showPackageDialog(host.activity, trackingData, rsv.getRouteStop().getRouteId(), String.valueOf(rsv.getRouteStop().getPackageId()), new RemovalCallback(host, position, 2));
                }
            }
        }

    }
}
