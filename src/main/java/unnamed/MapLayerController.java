/*
 * Drives the navigation mode of a route stop map screen by reading and writing the activity's
 * flags and collections. startRouting finds the next stop and starts the background location
 * service, and under option 0 calls startLocationUpdates to put the map into follow mode.
 * stopRouting and stopLocationUpdates undo these steps: they clear tracking state, remove the
 * fused location callback and stop the service. toggleRouting and showSettingsDialog are the
 * button entry points and check that open stops remain first. navigating marks routing and
 * navigationActive marks follow mode, and each stop method refreshes the screen only when the
 * other flag is off.
 */
package unnamed;

import android.content.pm.PackageManager;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.service.BackgroundLocationService;

public final class MapLayerController {
    public final RouteStopMapActivity activity;
    public HandlerController mapController;
    /**
     * Pair of the fused location client (first) and its registered callback (second); both stop
     * methods remove the callback and set this to null, so a later stop skips it.
     */
    public TaggedHolder locationSubscription;
    /**
     * Main-thread handler from which refreshTask is removed on both stop paths, so that no pending
     * refresh outlives routing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reloaded from preferences, default true, when the layer dialog opens; when true,
     * startLocationUpdates draws the app's own location marker and turns off the map's built-in
     * location dot.
     */
    public boolean useCustomLocationIcon = true;
    public float cachedZoomA = 0.0f;
    public float cachedZoomB = 0.0f;
    /**
     * Reset to null on both stop paths.
     */
    public LatLng lastLatLng = null;
    public float lastDistance = 0.0f;
    public final TaskRunnable refreshTask = new TaskRunnable(16, this);

    public MapLayerController(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    public final void showRationaleDialog() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        AppUtils.createDialog(routeStopMapActivity, routeStopMapActivity.getString(R.string.warning), routeStopMapActivity.getString(R.string.map_traffic_confirm), routeStopMapActivity.getString(R.string.yes), new MapLayerCallback(this, 7)).show();
    }

    public final void startRouting() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            boolean navigating = routeStopMapActivity.navigating;
            ConcurrentHashMap.KeySetView skippedIds = routeStopMapActivity.skippedIds;
            // Only a fresh start resets per-run state (skipped, arrived and auto-skipped ids and
            // cached distances), so a new run begins at the first open stop; a call while routing
            // keeps the current skip set and only looks up the next stop again.
            if (!navigating) {
                skippedIds.clear();
                routeStopMapActivity.arrivedIds.clear();
                routeStopMapActivity.autoSkippedIds.clear();
                routeStopMapActivity.distanceCache.clear();
            }
            // findNextStop passes over ids in skippedIds; a null stop means nothing is left to
            // visit, so the method only shows a toast.
            NextStopResult nextStopResult = RouteStopHelper.findNextStop(routeStopMapActivity.stops, skippedIds);
            RouteStopView routeStopView = (RouteStopView)nextStopResult.stop;
            if (routeStopView == null) {
                AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.no_search_results));
                return;
            }
            // Option 1 hands the stop to startNavigation, and the steps below still run
            // afterwards.
            if (RouteStopHelper.selectedOption == 1) {
                routeStopMapActivity.startNavigation(routeStopView, true);
            }
            // When routing is already on, the stop bundle goes to the event bus and the map either
            // refreshes (blocked result) or focuses the found stop, then the list is redrawn; the
            // service is not started again.
            if (routeStopMapActivity.navigating) {
                this.postRouteEvent(routeStopMapActivity.stops);
                if (nextStopResult.blocked) {
                    routeStopMapActivity.postRefresh();
                } else {
                    routeStopMapActivity.showCurrentStop(routeStopView);
                }
                routeStopMapActivity.updateStopListUi();
                return;
            }
            // Set before the service starts so that postRouteEvent and later calls already see
            // routing as on.
            routeStopMapActivity.navigating = true;
            routeStopMapActivity.runOnUiThread(new RouteStopMapRunnable(this, 10));
            try {
                Intent intent = new Intent(routeStopMapActivity, BackgroundLocationService.class);
                intent.putExtra("routeID", routeStopMapActivity.routeId);
                intent.setAction("START_LOCATION_SERVICE");
                // The stops go out as extras together with routeID and the START_LOCATION_SERVICE
                // action; if the service fails to start, the error is printed and routing stays
                // marked as on.
                intent.putExtras(AppUtils.buildLocationUpdateBundle(routeStopMapActivity.stops));
                routeStopMapActivity.startService(intent);
            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                } catch (Exception exception2) {}
            }
            // Only option 0 enters follow mode here, so under other options navigationActive stays
            // false.
            if (RouteStopHelper.selectedOption == 0) {
                this.startLocationUpdates();
            }
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }

    public final void startLocationUpdates() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            // Set first, so stopLocationUpdates still finds follow mode to undo even if a later
            // step throws.
            routeStopMapActivity.navigationActive = true;
            try {
                // stopLocationUpdates clears the same flag.
                routeStopMapActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception exception) {
                // empty catch block
            }
            routeStopMapActivity.runOnUiThread(new RouteStopMapRunnable(this, 3));
            try {
                NextStopResult nextStopResult = RouteStopHelper.findNextStop(routeStopMapActivity.stops, routeStopMapActivity.skippedIds);
                RouteStopView routeStopView = (RouteStopView)nextStopResult.stop;
                // A missing or blocked next stop leads to a full refresh instead of focusing a
                // stop.
                if (routeStopView == null || nextStopResult.blocked) {
                    routeStopMapActivity.postRefresh();
                } else {
                    routeStopMapActivity.showCurrentStop(routeStopView);
                }
                routeStopMapActivity.updateStopListUi();
            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                } catch (Exception exception2) {}
            }
            // Without a loaded map the method ends here, with the flag and the keep-screen-on flag
            // already set but the map untouched.
            if (routeStopMapActivity.googleMap == null) return;
            try {
                if (this.useCustomLocationIcon) {
                    routeStopMapActivity.mapController.updateLocationMarker();
                    // If neither location permission is granted, the method returns before turning
                    // off the built-in dot, which also skips the polyline, compass, buildings and
                    // camera listener steps below.
                    if (ContextCompat.checkSelfPermission(routeStopMapActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(routeStopMapActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) return;
                    routeStopMapActivity.googleMap.setMyLocationEnabled(false);
                }
            } catch (Exception exception) {
                // empty catch block
            }
            // Follow mode shows the compass, hides 3D buildings and listens for camera moves;
            // stopLocationUpdates reverses each of these.
            routeStopMapActivity.mapController.toggleRoutePolyline();
            routeStopMapActivity.googleMap.getUiSettings().setCompassEnabled(true);
            routeStopMapActivity.googleMap.setBuildingsEnabled(false);
            routeStopMapActivity.runWhenReady(new RouteStopMapRunnable(this, 4));
            routeStopMapActivity.googleMap.setOnCameraMoveStartedListener(new MapLoadListener(this));
            // Runnable 5 runs half a second later on the previous-address button's queue.
            routeStopMapActivity.prevAddressButton.postDelayed(new RouteStopMapRunnable(this, 5), 500L);
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }

    public final void stopRouting() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            // Clears all per-run state, including recent taps and locationReady, so that a later
            // startRouting begins fresh.
            routeStopMapActivity.navigating = false;
            routeStopMapActivity.recentTapIds.clear();
            routeStopMapActivity.recentTaps.clear();
            routeStopMapActivity.skippedIds.clear();
            routeStopMapActivity.autoSkippedIds.clear();
            routeStopMapActivity.locationReady = false;
            routeStopMapActivity.distanceCache.clear();
            routeStopMapActivity.updateStopListUi();
            routeStopMapActivity.runOnUiThread(new RouteStopMapRunnable(this, 0));
            // The service is stopped and the location callback removed here as well as in
            // stopLocationUpdates, because either method can run without the other.
            routeStopMapActivity.stopService(new Intent(routeStopMapActivity, BackgroundLocationService.class));
            TaggedHolder taggedHolder = this.locationSubscription;
            if (taggedHolder != null) {
                LocationCallback registeredListener = (LocationCallback)taggedHolder.second;
                if (registeredListener != null) {
                    ((FusedLocationProviderClient)taggedHolder.first).removeLocationUpdates(registeredListener);
                }
                this.locationSubscription = null;
            }
            // The global dark theme flag is turned off whenever routing ends.
            AppConstants.darkTheme = false;
            this.handler.removeCallbacks(this.refreshTask);
            this.lastLatLng = null;
            // While follow mode is on, the refresh is left out here; toggleRouting next calls
            // stopLocationUpdates, which refreshes once navigating is false, so the screen
            // refreshes a single time.
            if (routeStopMapActivity.navigationActive) return;
            routeStopMapActivity.postRefresh();
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }

    public final void stopLocationUpdates() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            // The keep-screen-on flag is cleared on every call, even when follow mode was off.
            routeStopMapActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception exception) {
            // empty catch block
        }
        try {
            // When follow mode is already off, nothing below runs, so a repeated call only clears
            // the screen flag.
            if (routeStopMapActivity.navigationActive) {
                routeStopMapActivity.navigationActive = false;
                routeStopMapActivity.autoMarkEnabled = false;
                this.handler.removeCallbacks(this.refreshTask);
                this.lastLatLng = null;
                routeStopMapActivity.mapController.toggleRoutePolyline();
                if (routeStopMapActivity.googleMap != null) {
                    routeStopMapActivity.googleMap.getUiSettings().setCompassEnabled(false);
                    // Buildings go back to the user's setting in AppConstants.mapBuildingLayer
                    // rather than to a fixed value.
                    routeStopMapActivity.googleMap.setBuildingsEnabled(AppConstants.mapBuildingLayer);
                    routeStopMapActivity.googleMap.setOnCameraMoveStartedListener(null);
                }
                routeStopMapActivity.runOnUiThread(new RouteStopMapRunnable(this, 8));
                // Runnable 9 is scheduled only when the activity has a last known position.
                if (routeStopMapActivity.lastLatLng != null) {
                    routeStopMapActivity.runWhenReady(new RouteStopMapRunnable(this, 9));
                }
                try {
                    routeStopMapActivity.mapController.removeLocationMarker();
                    // As in startLocationUpdates, with neither permission granted the method
                    // returns here, which skips stopping the service, removing the callback and
                    // refreshing.
                    if (ContextCompat.checkSelfPermission(routeStopMapActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(routeStopMapActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) return;
                    if (routeStopMapActivity.googleMap != null) {
                        routeStopMapActivity.googleMap.setMyLocationEnabled(true);
                    }
                } catch (Exception exception) {
                    // empty catch block
                }
                routeStopMapActivity.stopService(new Intent(routeStopMapActivity, BackgroundLocationService.class));
                TaggedHolder taggedHolder = this.locationSubscription;
                if (taggedHolder != null) {
                    LocationCallback registeredListener = (LocationCallback)taggedHolder.second;
                    if (registeredListener != null) {
                        ((FusedLocationProviderClient)taggedHolder.first).removeLocationUpdates(registeredListener);
                    }
                    this.locationSubscription = null;
                }
                // The refresh runs only when routing is off as well.
                if (routeStopMapActivity.navigating) return;
                routeStopMapActivity.postRefresh();
            }
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }

    public final void toggleRouting() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            // When not routing, two guards stop with a toast: an empty stop list, or no untouched
            // stops in the database while some are completed. Otherwise the routing settings
            // dialog opens with the route's shape, or null when no route is loaded.
            if (!routeStopMapActivity.navigating) {
                if (routeStopMapActivity.stops.isEmpty()) {
                    AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.no_stops_in_route));
                    return;
                }
                if (routeStopMapActivity.database.getRouteStopsDao().getUntouchedCount(routeStopMapActivity.routeId) == 0 && routeStopMapActivity.completedCount > 0) {
                    AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.no_search_results));
                    return;
                }
                List list = routeStopMapActivity.stops;
                Route route = routeStopMapActivity.route;
                RouteStopHelper.showSettingsDialog(routeStopMapActivity, list, route != null ? route.getShape() : null, new MapLoadListener(this));
                return;
            }
            // When routing, it stops routing first and then follow mode; a failure in the second
            // step is ignored so the toast still shows.
            this.stopRouting();
            try {
                this.stopLocationUpdates();
            } catch (Exception exception) {
                // empty catch block
            }
            AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.map_layer_satellite));
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }

    public final void showSettingsDialog() {
        RouteStopMapActivity routeStopMapActivity = this.activity;
        try {
            // In follow mode this acts as an off switch; otherwise it applies the same two guards
            // as toggleRouting and then opens the map layer dialog.
            if (routeStopMapActivity.navigationActive) {
                this.stopLocationUpdates();
                AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.map_layer_normal));
            } else {
                if (routeStopMapActivity.stops.isEmpty()) {
                    AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.no_stops_in_route));
                    return;
                }
                if (routeStopMapActivity.database.getRouteStopsDao().getUntouchedCount(routeStopMapActivity.routeId) == 0 && routeStopMapActivity.completedCount > 0) {
                    AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.no_search_results));
                    return;
                }
                AppCompatDialog appDialog = new AppCompatDialog(routeStopMapActivity);
                appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                appDialog.setContentView(R.layout.dialog_map_layers);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = appDialog.getWindow();
                Objects.requireNonNull(window);
                // The window attributes are copied and edited so the dialog spans the full width
                // and wraps its content in height.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                appDialog.getWindow().setAttributes(layoutParams);
                TextView textView = (TextView)appDialog.findViewById(R.id.testLocationCheckBox);
                AppUtils.loadSettings(routeStopMapActivity);
                // The test location option is hidden in debug builds and shown in all others.
                textView.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
                textView.setOnClickListener(new ClickHandler3(5, this));
                CheckBox checkBox = (CheckBox)appDialog.findViewById(R.id.customLocationIconCheckBox);
                // The field and the checkbox both take the stored preference, which defaults to
                // true.
                this.useCustomLocationIcon = PrefsHelper.getBooleanWithDefault(routeStopMapActivity, "useCustomLocationIcon", true);
                checkBox.setChecked(this.useCustomLocationIcon);
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(4, this));
                ((Button)appDialog.findViewById(R.id.noButton)).setOnClickListener(new DismissOnClickListener(appDialog, 12));
                ((Button)appDialog.findViewById(R.id.yesButton)).setOnClickListener(new ClickHandler2(14, this, appDialog));
                appDialog.show();
            }
            // Auto marking is turned off after either branch, but not when a guard has already
            // returned.
            routeStopMapActivity.autoMarkEnabled = false;
        } catch (Exception exception) {
            // empty catch block
        }
    }

    public final void postRouteEvent(List list) {
        try {
            // Nothing is posted unless routing is on.
            if (!this.activity.navigating) return;
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBundle(AppUtils.buildLocationUpdateBundle(list)));
            return;
        } catch (Exception exception) {
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {}
            return;
        }
    }
}
