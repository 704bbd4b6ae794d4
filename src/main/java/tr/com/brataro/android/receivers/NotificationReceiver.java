/*
 * Receives broadcasts and hands each one, together with this receiver, to a dispatch task on the
 * database thread, keeping the broadcast alive until it ends. It also packs a route stop's details
 * and the two navigation flags into a Bundle, and opens an activity through a pending intent on
 * Android 12 and later or directly on older versions.
 */
package tr.com.brataro.android.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;

import unnamed.TaskDispatchRunnable;

public class NotificationReceiver extends BroadcastReceiver {

    public final static int DEFAULT_FLAGS = 0;
    public boolean navigationNotification;
    public boolean navigationFloatingButton;
    public long stopId = -98;
    public long routeId = -101;
    public long routeStopId = -97;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The pending result is finished on the database thread once the task has completed,
        // and right away if posting throws.
        final PendingResult result = goAsync();
        try {
            // handle the received action on the database thread
            DB.runOnDbThread( () -> {
                try {
                    // The receiver itself is passed, so the task can use its public flags and id
                    // fields.
                    new TaskDispatchRunnable( 18, this, context, intent ).run();
                } finally {
                    result.finish();
                }
            } );
        } catch (RuntimeException exception) {
            result.finish();
            // Rethrown after finishing, so a failure to post still reaches the caller without
            // leaving the broadcast pending.
            throw exception;
        }
    }

    /**
     * Any exception while reading the stop, such as a null nested object, is only printed, and the
     * bundle is returned with whatever keys were written before the failure.
     */
    public final Bundle buildAlertExtras(final RouteStopView stop) {
        final var bundle = new Bundle();
        try {
            bundle.putLong   ( "stopID",        stop.getStop().getSid() );
            bundle.putLong   ( "routeID",       stop.getRouteStop().getRouteId() );
            bundle.putLong   ( "routeStopID",   stop.getRouteStop().getRsid() );
            bundle.putLong   ( "sequence",      stop.getRouteStop().getSequenceNumber() );
            bundle.putString ( "phoneNumber",   stop.getStop().getPhoneNumber() );
            bundle.putString ( "stopName",      stop.getStop().getStopName() );
            bundle.putString ( "address",       stop.getStop().getAddress() );
            bundle.putString ( "notes",         stop.getRouteStop().getNote() );
            bundle.putInt    ( "packageID",     stop.getRouteStop().getPackageId() );
            // True only when the image path collection exists and holds at least one entry.
            bundle.putBoolean( "photos", stop.getRouteStop().getImagePaths() != null && !stop.getRouteStop().getImagePaths().isEmpty() );
            bundle.putBoolean( "navigationNotification",  this.navigationNotification );
            bundle.putBoolean( "navigationFloatingButton", this.navigationFloatingButton );
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
        }
        return bundle;
    }

    public static void openActivity(final Context context, final Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 0 with FLAG_UPDATE_CURRENT makes an existing matching pending
                // intent take this intent's extras, and Android 12 requires a mutability flag.
                final PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException exception) { /* ignore */ }
            } else {
                context.startActivity( intent );
            }
        } catch (Exception exception) { /* silently ignore */ }
    }
}
