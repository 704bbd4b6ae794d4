package tr.com.brataro.android.service;

import tr.com.brataro.android.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.model.EventBundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.TargetState;
import unnamed.AppConstants;
import unnamed.PrefsHelper;
import unnamed.AppUtils;
import unnamed.DialogUtils;

public class BackgroundLocationService extends Service {

    public final static int DEFAULT_FLAGS = 0;

    public volatile boolean floatingButtonEnabled; // "navigationFloatingButton" preference

    public volatile long    routeId;

    // ── location thread ──────────────────────────────────────────────────────
    public HandlerThread        locationThread;
    public volatile double      currentLat;
    public volatile double      currentLon;

    // ── location ─────────────────────────────────────────────────────────────
    public FusedLocationProviderClient locationClient;
    public LocationListener locationListener;
    public final ConcurrentHashMap targets = new ConcurrentHashMap();
    public volatile int         autoMarkDistance = AppConstants.maxStopsPerRoute;
    public volatile boolean     routeActivityResumed = true;
    public volatile boolean useImperial;

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Subscribe to the event bus
        try {
            // This runs on every start command. A failed registration is swallowed so the rest of
            // the start still proceeds.
            EventBus.getDefault().register( this );
        } catch (Exception exception) { /* ignore */ }
        if (intent != null) {
            try {
                final String action = intent.getAction();
                // Only this action reads extras and preferences and starts tracking. Other
                // intents, and a null intent on a sticky restart, just fall through.
                if (action != null && action.equals("START_LOCATION_SERVICE")) {
                    this.routeId = intent.getLongExtra("routeID", 0);
                    this.applyTargets( intent.getExtras() );
                    final var context = this.getApplicationContext();
                    // The current value is passed as the fallback for an unset preference.
                    this.autoMarkDistance  = PrefsHelper.getIntWithDefault( this.autoMarkDistance,  context,  "autoMarkStopDistance" );
                    // Only a stored value of 2 turns on the conversion to yards in updateTarget.
                    this.useImperial = PrefsHelper.getIntWithDefault( 0, this,  "unitOfLength" ) == 2;
                    this.floatingButtonEnabled = PrefsHelper.getBooleanWithDefault( this, "navigationFloatingButton", true );
                    this.locationClient = LocationServices.getFusedLocationProviderClient( getApplicationContext() );
                    this.startTracking();
                }
            } catch (Exception exception) {
                try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Handlers run on a background thread, so the fields they touch are volatile or held in a
     * concurrent map.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBundle(@NonNull final EventBundle event) {
        final var action = event.data.getString("action");
        if (action == null) return;
        try {
            switch (action) {
                case "ROUTE_STOP_ACTIVITY_RESUMED":
                    this.routeActivityResumed = true;
                    break;
                case "ROUTE_STOP_ACTIVITY_PAUSED":
                    this.routeActivityResumed = false;
                    break;
                case "ROUTE_STOP_ACTIVITY_DESTROYED":
                    // Every target becomes eligible to trigger again.
                    for (final Object target : this.targets.values()) {
                        ((TargetState) target).triggered = false;
                    }
                    break;
                case "AUTO_MARK_TARGET_RESET_TRIGGER":
                    final long rsId = event.data.getLong("routeStopId");
                    final TargetState ts = (TargetState) this.targets.get(rsId);
                    if (ts != null) {
                        ts.triggered = false;
                    }
                    break;
                case "UPDATE_LOCATION_SERVICE":
                    this.applyTargets( event.data );
                    break;
                case "stop-background-location-service":
                    AppConstants.darkTheme = false;
                    this.stopSelf();
                    break;
            }
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
        }
    }

    /**
     * The three arrays are read as parallel by index, and lats and lons must be at least as long
     * as rsIds. If any array is missing, nothing changes and nothing is broadcast. Known ids keep
     * their state, so new coordinates for them are ignored. For a duplicate id, the first entry
     * wins.
     */
    public final void applyTargets(final Bundle data) {
        if (data == null) return;
        final long[] rsIds = data.getLongArray("rsIds");
        final double[] lats = data.getDoubleArray("lats");
        final double[] lons = data.getDoubleArray("lons");
        if (rsIds == null || lats == null || lons == null) return;

        // Drop targets that are no longer in the list
        final HashSet activeIds = new HashSet();
        for (final long id : rsIds) activeIds.add( id );
        // Removing through the key set view drops those entries from the map.
        this.targets.keySet().retainAll( activeIds );

        for (int i = 0; i < rsIds.length; i++) {
            this.targets.putIfAbsent( rsIds[i], new TargetState(lats[i], lons[i]) );
        }
        this.broadcastDistances();
    }

    /**
     * Builds the foreground notification (falling back to a minimal one),
     * starts the service in the foreground, then requests location updates
     * on a background thread.
     */
    public final void startTracking() {
        final int id = AppUtils.getUniqueTimeId();
        Notification notification;
        try {
            // If building fails, a minimal notification on its own channel is used, so
            // startForeground always gets one.
            notification = this.buildNotification();
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
            // Fallback: minimal notification
            final NotificationManager manager = (NotificationManager) this.getApplicationContext().getSystemService( NOTIFICATION_SERVICE );
            if (manager != null && manager.getNotificationChannel( "notification_channel_id_fallback" ) == null) {
                manager.createNotificationChannel( new NotificationChannel( "notification_channel_id_fallback", "Location Service", NotificationManager.IMPORTANCE_DEFAULT ) );
            }
            final var builder = new NotificationCompat.Builder(this.getApplicationContext(), "notification_channel_id_fallback");
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle("Waypoint");
            builder.setContentText("Location service running");
            builder.setPriority(0);
            notification = builder.build();
        }
        try {
            // From Android 14 the foreground service type is passed explicitly as location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.startForeground( id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION );
            } else {
                this.startForeground( id, notification );
            }
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
        }
        try {
            final NotificationManager mgr = (NotificationManager) this.getApplicationContext().getApplicationContext()
                    .getSystemService( NOTIFICATION_SERVICE );
            mgr.cancelAll();

            // One thread is created and reused across start commands. Location callbacks are
            // delivered on its looper.
            if (this.locationThread == null) {
                this.locationThread = new HandlerThread( "LocationServiceThread" );
                this.locationThread.start();
            }
            // High accuracy every second, at most every 500 ms, without waiting for an accurate
            // first fix. Each fix goes to updateLocation.
            final LocationRequest request = new LocationRequest.Builder( 100, 1000L )
                    .setWaitForAccurateLocation( false ).setMinUpdateIntervalMillis( 500L ).build();
            if (this.locationListener != null) {
                this.locationClient.removeLocationUpdates( this.locationListener );
            }
            this.locationListener = location -> updateLocation( this, location.getLatitude(), location.getLongitude() );
            this.locationClient.requestLocationUpdates( request, this.locationListener, this.locationThread.getLooper() );
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // stop location updates
            final FusedLocationProviderClient locationClient = this.locationClient;
            if (locationClient != null) {
                // Updates are unregistered only when a listener is stored.
                final LocationListener callback = this.locationListener;
                if (callback != null) {
                    locationClient.removeLocationUpdates( callback );
                }
            }

            if (this.locationThread != null) {
                // quitSafely lets messages already queued run before the looper stops. Clearing
                // the field makes a later start create a new thread.
                this.locationThread.quitSafely();
                this.locationThread = null;
            }
            this.stopForeground( true );

            EventBus.getDefault().unregister( this );
        } catch (Exception exception) {
            try { exception.printStackTrace(); } catch (Exception exception1) { /* ignore */ }
        }
        // This is reached even when cleanup throws.
        super.onDestroy();
    }

    /**
     * This is called with each new fix. Every target is updated, then one broadcast goes out. An
     * exception ends the pass silently, leaving later targets unchanged.
     */
    public static void updateLocation(@NonNull final BackgroundLocationService service, final double lat, final double lon) {
        try {
            service.currentLat = lat;
            service.currentLon = lon;
            for (final Map.Entry entry : (Set<Map.Entry>) service.targets.entrySet()) {
                service.updateTarget( (Long) entry.getKey(), (TargetState) entry.getValue(), lat, lon );
            }
            service.broadcastDistances();
        } catch (Exception exception) { /* ignore */ }
    }

    /**
     * Index i refers to the same target in all three arrays. Each minimum distance is also written
     * to the shared requestCallbacks map by route stop id.
     */
    public final void broadcastDistances() {
        final long[] rsIds = new long[this.targets.size()];
        final double[] distances = new double[this.targets.size()];
        final double[] rawDistances = new double[this.targets.size()];
        int i = 0;
        for (final var e : (Set<Map.Entry>) this.targets.entrySet()) {
            rsIds[i] = (Long) e.getKey();
            distances[i] = ((TargetState) e.getValue()).minDistance;
            AppConstants.requestCallbacks.put( (Long) e.getKey(), ((TargetState) e.getValue()).minDistance );
            rawDistances[i] = ((TargetState) e.getValue()).liveDistance;
            i++;
        }
        final var b = new Bundle();
        b.putString("action", "AUTO_MARK_TARGET_DISTANCES_UPDATED");
        b.putLongArray("rsIds", rsIds);
        b.putDoubleArray("distances", distances);
        b.putDoubleArray("liveDistances", rawDistances);
        b.putDouble("currentLat", this.currentLat);
        b.putDouble("currentLon", this.currentLon);
        DialogUtils.postEvent( b, EventBus.getDefault() );
    }

    public final void updateTarget(final long rsId, @NonNull final TargetState targetState, final double currLat, final double currLon) {
        try {
            // A target at exactly 0,0 is never measured, updated or triggered.
            if (targetState.lat == 0 && targetState.lon == 0) return;

            final double distance = AppUtils.calculateDistanceMeters( currLat, currLon, targetState.lat, targetState.lon );
            final double effective = distance;

            targetState.liveDistance = distance;

            // minDistance keeps shrinking even after the target has triggered.
            if (effective < targetState.minDistance) targetState.minDistance = effective;
            if (targetState.triggered) return; // already triggered for this target

            // --- Close-range trigger: ~trigger meters (configurable) ──────────
            final double d = this.useImperial ? effective * 1.09361 : effective;
            // For example, 30 gives 30 + 30 = 60, and 100 gives 100 + 50 = 150.
            final int tol = this.autoMarkDistance + Math.min( this.autoMarkDistance, 50 );
            if (d <= tol) {
                // A closest distance of 1000 or more means no close approach has been recorded. A
                // fresh approach clears the skip and removes the id from completedRequestIds.
                final boolean atBestDistance = targetState.closestDistance >= 1000;
                if (d < targetState.closestDistance) { // Approaching within close range
                    targetState.closestDistance = d;
                    targetState.recedeCount = 0;
                    // Clear skip if we're approaching from far away
                    if (atBestDistance) {
                        targetState.skipped = false;
                        AppConstants.completedRequestIds.remove( rsId );
                    }
                } else {
                    // A reading equal to the closest one also counts as receding. Triggering needs
                    // the closest distance within autoMarkDistance, two readings without
                    // approaching, and the current reading within 1.2 times autoMarkDistance (36
                    // for 30).
                    targetState.recedeCount += 1;
                    final boolean passed = d <= this.autoMarkDistance * 1.2;
                    if (targetState.closestDistance <= this.autoMarkDistance && targetState.recedeCount >= 2 && passed) {
                        this.triggerTarget( rsId, targetState, currLat, currLon );
                    }
                }
                return; // done for close-range target
            } else {
                targetState.recedeCount = 0; // reset oscillation counter when out of close-range
            }
            // ─────────────────────────────────────────────────

            // Left the close range after having come near: trigger or mark as skipped
            if (targetState.closestDistance < 1000) {
                final double limit = this.autoMarkDistance * 1.2;
                final boolean passed = d <= this.autoMarkDistance * 1.2;
                if (targetState.closestDistance <= limit && passed) {
                    this.triggerTarget( rsId, targetState, currLat, currLon );
                    return;
                }
                // A skip is reported once per approach. Resetting the closest distance to 1000
                // lets a new approach clear it.
                if (!targetState.skipped) {
                    targetState.skipped = true;
                    AppConstants.completedRequestIds.add( rsId );
                    targetState.closestDistance = 1000;
                    final var skipped = new Bundle();
                    skipped.putString("action", "AUTO_MARK_TARGET_SKIPPED");
                    skipped.putLong("routeStopId", rsId);
                    EventBus.getDefault().post( new EventBundle(skipped) );
                }
            }
        } catch (Exception exception) { /* ignore */ }
    }

    public final void triggerTarget(final long rsId, @NonNull final TargetState targetState, final double currLat, final double currLon) {
        // Set first, so later fixes return early until a destroy or reset-trigger event clears it.
        targetState.triggered = true;
        final var b = new Bundle();
        b.putString("action", "background-location-service-triggered");
        b.putLong("routeStopId", rsId);
        b.putDouble("currentLat", currLat);
        b.putDouble("currentLon", currLon);
        // When the activity is paused, the floating button is off and the system is below Android
        // 12, the activity is brought forward first. The event is then posted 1000 ms later on the
        // main looper.
        if (routeActivityResumed || floatingButtonEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
            DialogUtils.postEvent( b, EventBus.getDefault() );
        } else {
            // restart: bring the activity back
            final Intent intent = new Intent( this, RouteStopMapActivity.class );
            intent.setFlags( DEFAULT_FLAGS
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
            intent.putExtra( "routeID",  this.routeId );
            try { startActivity( intent ); } catch (Exception exception) { /* ignore */ }

            // Respond after 1s
            final Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(() -> DialogUtils.postEvent(b, EventBus.getDefault()), 1000 );
        }
    }

    public final Notification buildNotification() {
        final var nm = (NotificationManager) this.getApplicationContext().getSystemService( NOTIFICATION_SERVICE );
        final Intent targetIntent = new Intent( this, RouteStopMapActivity.class );
        targetIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
        
        targetIntent.putExtra( "routeID",  this.routeId );

        // FLAG_UPDATE_CURRENT gives an existing matching PendingIntent the current routeID extra.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                DEFAULT_FLAGS,
                targetIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The channel is created only once. Later runs reuse it with its existing importance.
        if (nm != null && nm.getNotificationChannel("notification_channel_id") == null) {
            nm.createNotificationChannel( new NotificationChannel(
                    "notification_channel_id",
                    "Location Service",
                    NotificationManager.IMPORTANCE_HIGH
            ) );
        }


        final var notificationBuilder = new NotificationCompat.Builder(getApplicationContext() , "notification_channel_id");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle("Waypoint - " + this.getString(R.string.navigation_notification_title) );
        notificationBuilder.setContentText(this.getString(R.string.navigation_notification_text) );
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setPriority(2);
        // Cleared so that tapping opens the activity without dismissing the notification.
        notificationBuilder.setAutoCancel( false );
        final Notification notification = notificationBuilder.build();
        return notification;
    }
}
