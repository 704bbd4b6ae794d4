/*
 * Runs a foreground service that watches the user's position against one target stop and announces
 * arrival once per stop. A START_LOCATION_SERVICE start reads the route, stop, coordinates and
 * distance preferences into public fields, replaces the location client and calls
 * startForegroundNotification, which posts the ongoing notification and, on Android 12 and later,
 * requests location updates. Event-bus messages retarget the stop, re-arm the trigger or record
 * whether the map screen is paused. The static checkDistanceToStop compares a given coordinate
 * with those fields; it and the stop update in onEventBundle share the class lock.
 */
package tr.com.evrilin.smartrouteplanner.service;

import notification.BundleTask;
import notification.NotificationBuilder;

import bus.EventBus;
import bus.Subscribe;

import util.AppConstants;
import util.AppUtils;
import util.LocationClient;
import util.Prefs;

import foreground.ServiceStarter;

import channel.ChannelHelper;

import task.ServiceTask;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import org.greenrobot.eventbus.ThreadMode;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.RouteStopMapActivity;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

public class BackgroundLocationService extends Service {

    public static final int DEFAULT_STATE = 0;

    private static final String TAG = "BackgroundLocationService";

    public LocationClient locationClient;
    /**
     * Becomes true once arrival is announced for the current stop. It is cleared when a new stop
     * arrives or the map activity is destroyed, so each stop fires at most once until re-armed.
     */
    public boolean triggered = false;
    public long routeId;
    public long routeStopId = 0;
    /**
     * Target stop coordinates; if either is 0, checkDistanceToStop does nothing.
     */
    public double latitude;
    public double longitude;
    /**
     * Arrival radius from preferences, scaled by 1.09361 when the imperial unit is chosen so it
     * matches the scaled distance in checkDistanceToStop.
     */
    public int autoMarkStopDistance = AppConstants.DEFAULT_DISTANCE;
    /**
     * Tracks the map activity through paused and resumed events; when false and Prefs.mode is 0,
     * arrival brings that activity forward.
     */
    public boolean activityResumed = true;
    public boolean showNavigationButton;
    /**
     * Closest distance seen for the current stop, reset to 1000 per stop, so the first in-range
     * reading below 1000 replaces it.
     */
    public double minDistance = 1000;
    public boolean useImperial;

    @Override
    public final IBinder onBind(Intent intent) {
        // Not bindable; the service is used only through start intents.
        return null;
    }

    @Override
    public final void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Errors are swallowed so super.onDestroy still runs even if stopping the client or
        // unregistering fails.
        try {
            if (locationClient != null) {
                locationClient.stop();
            }
            stopForeground(true);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Uses EventBus BACKGROUND delivery, keeping these field updates off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBundle(EventBundle eventBundle) {
        String action = eventBundle.data.getString("action");
        Log.e(TAG, "Action: " + action);
        if (action != null) {
            try {
                // Maps the action to a status; an unknown action leaves -1 and changes nothing.
                int status = -1;
                switch (action) {
                    case "UPDATE_LOCATION_SERVICE":
                        status = 0;
                        break;
                    case "ROUTE_STOP_ACTIVITY_DESTROYED":
                        status = 1;
                        break;
                    case "ROUTE_STOP_ACTIVITY_PAUSED":
                        status = 2;
                        break;
                    case "ROUTE_STOP_ACTIVITY_RESUMED":
                        status = 3;
                        break;
                }
                switch (status) {
                    case 0:
                        // Same monitor as the static synchronized checkDistanceToStop, so a check
                        // never sees a half-replaced target. Resetting triggered and minDistance
                        // re-arms detection; missing extras default to 0, which disables the
                        // check.
                        synchronized (BackgroundLocationService.class) {
                            triggered = false;
                            minDistance = 1000;
                            latitude = eventBundle.data.getDouble("latitude", 0d);
                            longitude = eventBundle.data.getDouble("longitude", 0d);
                            routeStopId = eventBundle.data.getLong("routeStopId", 0);
                        }
                        break;
                    case 1:
                        // Re-arms the trigger without changing the target stop.
                        triggered = false;
                        break;
                    case 2:
                        activityResumed = false;
                        break;
                    case 3:
                        activityResumed = true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startForegroundNotification() {
        try {
            // Clears every notification this app has posted before the new one is shown.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            int notificationId = AppUtils.notificationId();
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            Intent intent = new Intent(this, RouteStopMapActivity.class);
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("routeID", routeId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
            // PendingIntent, keeping routeID current; FLAG_IMMUTABLE satisfies the Android 12
            // mutability requirement.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationBuilder notificationBuilder = new NotificationBuilder(getApplicationContext(), "notification_channel_id");
            notificationBuilder.notification.icon = R.drawable.ic_push_gray;
            notificationBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength("Routin - " + getString(R.string.text_location));
            notificationBuilder.contentText = NotificationBuilder.limitCharSequenceLength(getString(2131952401));
            notificationBuilder.setDefaults(-1);
            notificationBuilder.contentIntent = pendingIntent;
            notificationBuilder.priority = Notification.PRIORITY_MAX;
            // Clearing auto-cancel keeps the notification when the user taps it.
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

            // Notification channels exist only from Android 8; the channel is created only when
            // the lookup finds none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager != null) {
                    if (ChannelHelper.getNotificationChannel(manager) == null) {
                        ChannelHelper.prepare();
                        manager.createNotificationChannel(ChannelHelper.buildChannel());
                    }
                }
            }
            Notification notification = notificationBuilder.build();
            // On Android 14 and later the foreground start goes through ServiceStarter; earlier
            // versions use the platform call directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceStarter.startForeground(this, notificationId, notification);
            } else {
                startForeground(notificationId, notification);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Needs locationClient set first, which onStartCommand does; a null client would
                // throw here and be caught below.
                locationClient.requestUpdates(new ServiceTask(this, 9), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Registration is attempted on every start; any exception from it is ignored so later
            // starts still proceed.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("START_LOCATION_SERVICE")) {
                        routeId = intent.getLongExtra("routeID", 0);
                        routeStopId = intent.getLongExtra("routeStopId", 0);
                        latitude = intent.getDoubleExtra("latitude", 0d);
                        longitude = intent.getDoubleExtra("longitude", 0d);
                        // The current field value serves as the default when the preference is
                        // absent.
                        autoMarkStopDistance = Prefs.getInt(autoMarkStopDistance, getApplicationContext(), "autoMarkStopDistance");

                        int unitOfLength = Prefs.getInt(0, this, "unitOfLength");
                        // Value 2 selects imperial, e.g. a radius of 100 becomes (int) 109.361 =
                        // 109.
                        if (unitOfLength == 2) {
                            autoMarkStopDistance = (int) (autoMarkStopDistance * 1.09361);
                            useImperial = true;
                        }
                        showNavigationButton = Prefs.getBoolean(this, "navigationFloatingButton", true);
                        Log.e(TAG, "Route ID: " + routeId + " - Latitude: " + latitude + " - Longitude: " + longitude);
                        // Stops the previous client so only one source delivers updates after a
                        // restart.
                        if (locationClient != null) {
                            locationClient.stop();
                        }
                        locationClient = LocationClient.create(this);
                        // Runs only after every field above is filled, since the notification and
                        // the update request read them.
                        startForegroundNotification();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the platform's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    // Fires once the user is within the configured distance of the stop and no longer getting closer to it.
    public static synchronized void checkDistanceToStop(BackgroundLocationService locationService, double Lat, double Lng) {
        try {
            // Zero on either coordinate means no target has been set.
            if ((locationService.latitude != 0) && (locationService.longitude != 0)) {
                double distance = AppUtils.distance(Lat, Lng, locationService.latitude, locationService.longitude);
                if (locationService.useImperial) {
                    // Scales the measured distance by the same factor as the radius so both sides
                    // use one unit.
                    distance = (distance * 1.09361);
                }
                Log.e(TAG, "Distance: " + distance + " - User Defined Distance: " + locationService.autoMarkStopDistance + " - Min Distance: " + locationService.minDistance);
                // Example with radius 50: readings 40, 30, 30 set minDistance to 40, then 30, and
                // the second 30, not being smaller, fires.
                if (distance <= locationService.autoMarkStopDistance) {
                    if (!locationService.triggered) {
                        if (distance < locationService.minDistance) {
                            locationService.minDistance = distance;
                        } else {
                            long delay = 0;
                            // Brings the map activity forward when it is paused in mode 0 or the
                            // navigation button is off in mode 1; the one-second delay lets it
                            // start before the event arrives.
                            if ((!locationService.activityResumed && Prefs.mode == 0) || (!locationService.showNavigationButton && Prefs.mode == 1)) {
                                Intent intent = new Intent(locationService, RouteStopMapActivity.class);
                                try {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    intent.putExtra("routeID", locationService.routeId);
                                } catch (Exception e) {

                                }
                                locationService.startActivity(intent);
                                delay = 1000;
                            }
                            // Set before posting so later fixes in range do not announce the same
                            // stop again.
                            locationService.triggered = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "background-location-service-triggered");
                            bundle.putLong("routeStopId", locationService.routeStopId);
                            if (delay != 0) {
                                // Sends the bundle after the delay through a Handler task instead
                                // of posting it at once.
                                new Handler().postDelayed(new BundleTask(bundle, 4), delay);
                            } else {
                                // No activity was launched, so the event is posted immediately.
                                EventBus.getDefault().post(new EventBundle(bundle));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

}
