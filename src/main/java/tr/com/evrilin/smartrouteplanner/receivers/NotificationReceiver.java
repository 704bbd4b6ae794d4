/*
 * Handles taps on the route notification's action buttons by clearing every notification from this
 * app and then dispatching on the broadcast action. Done marks the current route stop with state 1
 * and announces the change, then either opens navigation to the next stop from the route stop
 * query (restarting AlertWindowService with that stop's details) or, when there is none, shows the
 * route map and stops the service. Notes opens DetailsActivity, Call opens the dialer, and List
 * stops the service and shows the route map. The ids and the two navigation flags are copied from
 * the extras into fields before any branch reads them.
 */
package tr.com.evrilin.smartrouteplanner.receivers;

import G6.d_2;

import utils.AppUtils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import tr.com.evrilin.smartrouteplanner.activity.DetailsActivity;
import tr.com.evrilin.smartrouteplanner.activity.RouteStopMapActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import tr.com.evrilin.smartrouteplanner.service.AlertWindowService;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Negative defaults stay only when the intent has no extras at all; when extras exist but a
     * key is missing, Bundle.getLong yields 0 instead.
     */
    public long routeId = -98;
    public long stopId = -101;
    public long routeStopId = -97;
    public boolean navigationNotification;
    public boolean navigationFloatingButton;

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs before the action dispatch, so the notification disappears whichever button was
            // pressed; a failure here is only printed and processing continues.
            notificationManager.cancelAll();

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Reached only if printing the first stack trace itself throws; that is the only
                // early exit from this method.
                return;
            }
        }

        try {

            String action = intent.getAction();
            DB db = DB.getDatabase(context);

            Intent alertServiceIntent = new Intent(context, AlertWindowService.class);

            Bundle data = intent.getExtras();

            if (data != null) {
                routeId = data.getLong("routeID");
                stopId = data.getLong("stopID");
                routeStopId = data.getLong("routeStopID");
                navigationNotification = data.getBoolean("navigationNotification");
                navigationFloatingButton = data.getBoolean("navigationFloatingButton");
            }


            if ("tr.com.evrilin.smartrouteplanner.ACTION_DONE".equals(action)) {

                // Stamps the stop with state 1 and the current time in epoch milliseconds; the
                // same state value 1 is sent in the event bundle below.
                db.getRouteStopsDao().updateRouteStopState(1, routeStopId, new Date().getTime());
                Bundle b = new Bundle();
                b.putString("action", "route-stop-data-changed");
                b.putLong("rsid", routeStopId);
                b.putInt("state", 1);
                d_2.b().e(new EventBundle(b));

                // The finished stop's sequence number is passed to the DAO together with both ids,
                // and the first row of the returned list is treated as the next stop to visit.
                int sequence = db.getRouteStopsDao().routeStopSequence(routeStopId);
                List<RouteStopView> rsv = db.getRouteStopsDao().getNextUntouched(routeId, routeStopId, sequence);

                if (rsv != null && rsv.size() > 0) {

                    RouteStopView next = rsv.get(0);
                    Route route = db.getRouteDao().getRoute(routeId);
                    Stop stop = next.getStop();
                    int mode = route.getMode();

                    // Route stores these options as integers; only the value 1 turns an option on.
                    boolean useFerry = route.getUseFerry() == 1;
                    boolean useTolls = route.getUseTolls() == 1;
                    boolean useHighways = route.getUseHighways() == 1;

                    // A null is passed as the fourth argument and the route's travel mode and
                    // options are passed through, so navigation uses the same settings as the
                    // route.
                    Intent i = AppUtils.createNavigationIntent(context, stop, null, mode, useFerry, useTolls, useHighways);

                    context.startActivity(i);

                    Bundle bundle = new Bundle();
                    bundle.putLong("stopID", next.getStop().getSid());
                    bundle.putLong("routeID", next.getRouteStop().getRouteId());
                    bundle.putLong("routeStopID", next.getRouteStop().getRsid());
                    bundle.putLong("sequence", next.getRouteStop().getSequenceNumber());
                    bundle.putString("phoneNumber", next.getStop().getPhoneNumber());
                    bundle.putString("stopName", next.getStop().getStopName());
                    bundle.putString("address", next.getStop().getAddress());
                    bundle.putString("notes", next.getRouteStop().getNote());
                    // True only when the image path list is non-null and has at least one entry; a
                    // null list counts as no photos.
                    bundle.putBoolean("photos", next.getRouteStop().getImagePaths() != null && next.getRouteStop().getImagePaths().size() > 0);
                    // The flags read from the incoming extras are forwarded unchanged, so the
                    // restarted service keeps the same navigation settings.
                    bundle.putBoolean("navigationNotification", navigationNotification);
                    bundle.putBoolean("navigationFloatingButton", navigationFloatingButton);
                    alertServiceIntent.putExtras(bundle);
                    context.startService(alertServiceIntent);

                } else {

                    Intent i = new Intent(context, RouteStopMapActivity.class);
                    i.putExtra("routeID", routeId);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // receiver context rather than from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(i);
                    context.stopService(alertServiceIntent);

                }

            } else if ("tr.com.evrilin.smartrouteplanner.ACTION_NOTES".equals(action)) {

                Intent intent1 = new Intent(context, DetailsActivity.class);
                intent1.putExtra("routeStopID", routeStopId);
                // The stop name is queried by stopId while the details screen is keyed by
                // routeStopId, so both extras must have been present in the broadcast.
                intent1.putExtra("stopName", db.getStopDao().getStopName(stopId));
                Log.e("Fused", "onReceive: " + db.getStopDao().getStopName(stopId));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent1);


            } else if ("tr.com.evrilin.smartrouteplanner.ACTION_CALL".equals(action)) {

                try {

                    Intent message = new Intent(Intent.ACTION_DIAL);
                    // With no extras this throws, and the inner catch swallows it, so no dialer
                    // opens; a missing phone number instead gives the bare URI "tel:".
                    Objects.requireNonNull(data);
                    message.setData(Uri.parse("tel:" + data.getString("phoneNumber", "")));
                    message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Starting the dial intent only when some activity resolves it avoids an
                    // exception on devices that have no dialer.
                    if (message.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(message);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("tr.com.evrilin.smartrouteplanner.ACTION_LIST".equals(action)) {

                // Closes the overlay first, then brings the route map to the front for the route
                // whose id came in the extras.
                context.stopService(alertServiceIntent);
                Intent i = new Intent(context, RouteStopMapActivity.class);
                i.putExtra("routeID", routeId);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
