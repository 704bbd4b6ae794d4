package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * R8-merged dialog buttons, one kind per dialog:
 * 0 BuyActivity: opens the payment page link;
 * 1 DedupeStopActivity: deletes the duplicate stop;
 * 2 ImportActivity: cancels the import (the dialog closes, nothing is imported);
 * 5 RouteFragment: deletes the route;
 * 6 RouteStopMapActivity: keeps the unplaced stops as skipped;
 * 7 ScanDeliveryListActivity: pastes the copied address list into the address input;
 * 8 MultiTypeAdapter: deletes the support ticket.
 * Kinds 3 (RouteStopMarkers2 with the selected positions) and 4 (RouteFragment with the selected
 * indexes) only close their dialog here: what they confirm is not known from this code.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ClickAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                BuyActivity activity = (BuyActivity) this.target;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.value)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                DedupeStopActivity activity = (DedupeStopActivity) this.target;
                Stop stop = (Stop) this.value;
                DB.runOnDbThread(() -> {
                    DB.getDatabase(activity).getStopDao().deleteStop(stop);
                    activity.runOnUiThread(() -> activity.onStopResult(true, stop.getSid()));
                });
                return;
            }
            case 5: {
                RouteFragment fragment = (RouteFragment) this.target;
                Route route = (Route) this.value;
                DB.runOnDbThread(() -> {
                    DB.getDatabase(fragment.requireContext()).getRouteDao().deleteRoute(route);
                    fragment.requireActivity().runOnUiThread(fragment::refreshList);
                });
                return;
            }
            case 6: {
                RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
                activity.updateSkippedIds((ArrayList) this.value);
                return;
            }
            case 7: {
                ScanDeliveryListActivity activity = (ScanDeliveryListActivity) this.target;
                activity.addressInput.setText((String) this.value);
                activity.updateSubmitVisibility();
                return;
            }
            case 8: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                Support support = (Support) this.value;
                DB.runOnDbThread(() -> {
                    DB.getDatabase(adapter.context).getSupportDao().delete(support.getId());
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                        adapter.items.remove(support);
                        adapter.notifyDataSetChanged();
                    });
                });
                return;
            }
            default:
                // 2, 3 and 4.
                dialog.dismiss();
        }
    }
}
