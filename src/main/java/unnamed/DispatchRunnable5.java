/*
 * Picks one of many small jobs by an integer kind and runs it on four untyped slots: caching a
 * stored country and scheduling its refresh, saving a recalculated route, counting stops, placing
 * map markers, grouping duplicate stops, ending a WebView capture step, forwarding camera capture
 * callbacks, applying dialog values or launching navigation. Each branch casts the slots to the
 * exact types it expects, so the caller must fill them to match the kind. Several branches do
 * database work on whichever thread runs this object. They then hand the result to the UI thread
 * through AppUtils.runOnUiThreadIfAlive, Activity.runOnUiThread or a Handler.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.RecalculateRoute;
import tr.com.brataro.android.service.AlertWindowService;

/**
 * Runs one of several tasks, chosen by {@link #kind}, on the objects it was created with.
 */
public final class DispatchRunnable5 implements Runnable {
    /**
     * Values 0 to 6, 8, 9, 11, 12 and 14 each have their own branch in run; any other value falls
     * through to the default branch, which counts stops for a Context.
     */
    public final int kind;
    /**
     * A slot filled with the wrong type only fails when run casts it, with a ClassCastException,
     * not when the object is constructed.
     */
    public final Object target, payload, extra, extraTwo;

    /**
     * Each argument is stored in the field of the same name.
     */
    public DispatchRunnable5(Object target, Object payload, Object extra, Object extraTwo, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    /**
     * This overload stores the view in extraTwo and the text in extra, the reverse of their
     * parameter order. Branches 5, 9 and default read them back from exactly those slots.
     */
    public DispatchRunnable5(final Object target, final Object payload, final View view, final String text, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extraTwo = view;
        this.extra = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Loads the serialized Country from the app's private files into
            // AppUtils.currentCountry. It then measures the milliseconds since the last country
            // update and posts a CountryUpdateTask to the given handler.
            case 14: {
                final Context contextOuter = (Context)this.target;
                final Date currentDate = (Date)this.payload;
                final Handler uiHandler = (Handler)this.extra;
                final TimeCallback timeValueCallback = (TimeCallback)this.extraTwo;
                try {
                    final Context context = contextOuter.getApplicationContext();
                    Object readCountryObj = null;
                    try {
                        // When the file is absent nothing is read, so currentCountry becomes null
                        // rather than failing.
                        if (context.getFileStreamPath("country.obj").isFile()) {
                            try (final FileInputStream fis = context.openFileInput("country.obj");
                                 final ObjectInputStream ois = new ObjectInputStream(fis)) {
                                // try-with-resources closes both streams even if readObject
                                // throws. A ClassNotFoundException or an IOException, such as a
                                // corrupt stream, is printed and leaves the value null.
                                readCountryObj = ois.readObject();
                            }
                        }
                    }
                    catch (final ClassNotFoundException e2) {
                        try {
                            e2.printStackTrace();
                        }
                        catch (final Exception ex) {}
                    }
                    catch (final IOException e3) {
                        try {
                            e3.printStackTrace();
                        }
                        catch (final Exception ex2) {}
                    }
                    // This cast sits outside the inner catches. A file holding a non-Country
                    // object therefore throws ClassCastException into the outer catch, which
                    // backdates the stored update time.
                    AppUtils.currentCountry = (Country)readCountryObj;
                }
                catch (final Exception e4) {
                    // Move the last update two days back so the country data is refreshed
                    final Calendar fallbackCal = Calendar.getInstance();
                    // Starting from the passed date rather than the clock keeps the backdated
                    // value relative to the same moment used for the elapsed time below.
                    fallbackCal.setTime(currentDate);
                    // This subtracts two calendar days.
                    fallbackCal.add(Calendar.DATE, -2);
                    // Calendar.DATE keeps the local wall-clock time, so the step is usually
                    // 172,800,000 ms but differs by an hour across a daylight-saving change.
                    PrefsHelper.putLong(contextOuter, "lastCountryUpdate", fallbackCal.getTimeInMillis());
                    try {
                        e4.printStackTrace();
                    }
                    catch (final Exception ex3) {}
                }
                // The value is read as a String and parsed, defaulting to "-1". With no stored
                // value, current becomes the epoch milliseconds of currentDate plus one. A
                // non-numeric string throws NumberFormatException, which is not caught here.
                final long lastUpdate = Long.parseLong(PrefsHelper.getStringPref(contextOuter, "lastCountryUpdate", "-1"));
                final long current = currentDate.getTime() - lastUpdate;
                final Country country = AppUtils.currentCountry;
                // The country passed on may be null if the file was missing or unreadable.
                uiHandler.post(new CountryUpdateTask(country, current, contextOuter, currentDate, timeValueCallback, uiHandler));
                break;
            }
            // Saves each stop of a recalculated route, then writes the new shape, distance,
            // duration and date onto the route and reloads the stops.
            case 12: {
                final MapHolder holder = (MapHolder)this.target;
                final ArrayList<RouteStopView> stopsArrayList = (ArrayList<RouteStopView>)this.payload;
                final RecalculateRoute recalcRoute = (RecalculateRoute)this.extra;
                final SimpleDateFormat sdf = (SimpleDateFormat)this.extraTwo;
                final RouteStopMapActivity owner = holder.activity;
                final ArrayList<RouteStopView> it = stopsArrayList;
                // Stops are saved one at a time. A failure on one is printed and the loop goes on,
                // so the remaining stops are still saved.
                for (int size = it.size(), i = 0; i < size; ++i) {
                    final RouteStopView routeStopView = it.get(i);
                    try {
                        owner.database.getRouteStopsDao().updateRouteStop(routeStopView.getRouteStop());
                    }
                    catch (final Exception e8) {
                        try {
                            e8.printStackTrace();
                        }
                        catch (final Exception ex4) {}
                    }
                }
                try {
                    // The route is re-read before it is changed. Any exception in this block,
                    // including a null route, skips every later step, so canNavigate stays as it
                    // was and the route is not written.
                    owner.route = owner.database.getRouteDao().getRoute(owner.routeId);
                    owner.route.setShapeValid(1);
                    owner.route.setShape(recalcRoute.getLine());
                    owner.route.setDistance(recalcRoute.getDistance());
                    owner.route.setDuration(recalcRoute.getDuration());
                    String.valueOf(recalcRoute.getDistance());
                    String.valueOf(recalcRoute.getDuration());
                    recalcRoute.getStart_location().toString();
                    recalcRoute.getEnd_location().toString();
                    holder.zoomToRoute(recalcRoute.getStart_location(), recalcRoute.getEnd_location());
                    final Calendar c = Calendar.getInstance();
                    final SimpleDateFormat df = sdf;
                    // The current time is formatted with the caller's format and then parsed with
                    // the app's date format. The stored date is whatever parseDateWith makes of
                    // that string.
                    final String format = df.format(c.getTime());
                    owner.route.setMyLocationRouteDate(AppUtils.parseDateWith(format, AppUtils.getDateFormat(owner)));
                    // Set only after the database read, the setters and the zoom have all
                    // succeeded, and before updateRoute saves the route.
                    owner.canNavigate = true;
                    owner.database.getRouteDao().updateRoute(owner.route);
                    owner.loadStops();
                    // The follow-up UI task, RouteStopTask2 kind 6, is queued only after loadStops
                    // has returned.
                    AppUtils.runOnUiThreadIfAlive(owner, new RouteStopTask2(holder, 6));
                }
                catch (final Exception e9) {
                    try {
                        e9.printStackTrace();
                    }
                    catch (final Exception ex5) {}
                }
                break;
            }
            // Checks whether the database holds any stops for the route's country code. It hands
            // that flag, the two text views and the dialog to TaskRunnable5 kind 3 on the UI
            // thread.
            case 11: {
                final MapHolder holder = (MapHolder)this.target;
                final TextView firstView = (TextView)this.payload;
                final TextView secondView = (TextView)this.extra;
                final AppCompatDialog appDialog = (AppCompatDialog)this.extraTwo;
                final RouteStopMapActivity routeStopMapActivity = holder.activity;
                // A count of 0 gives false; any positive count gives true.
                final boolean hasLocalStops = routeStopMapActivity.database.getStopDao().getCountryCount(routeStopMapActivity.database.getRouteDao().getRouteCountryCode(routeStopMapActivity.routeId)) > 0;
                AppUtils.runOnUiThreadIfAlive(routeStopMapActivity, new TaskRunnable5(firstView, hasLocalStops, secondView, appDialog, 3));
                break;
            }
            // Counts every stop and passes the count, counts array, check box and text to
            // StopCountTask on the settings screen's UI thread.
            case 9: {
                final SettingsActivity settings = (SettingsActivity)this.target;
                final int[] counts = (int[])this.payload;
                final CheckBox checkBox = (CheckBox)this.extraTwo;
                final String text = (String)this.extra;
                final String[] searchIncludeKeys = SettingsActivity.searchIncludeKeys;
                final DB database = DB.getDatabase(settings);
                final int stopCount = database.getStopDao().getStopCount();
                AppUtils.runOnUiThreadIfAlive(settings, new StopCountTask(settings, counts, stopCount, checkBox, text));
                break;
            }
            // Adds one marker per route stop, tags it and indexes it by stop id, then empties the
            // options list and calls onFinished.
            case 8: {
                final RouteOverlayManager overlayManager = (RouteOverlayManager)this.target;
                final List<RouteStopView> routeStopViews = (List<RouteStopView>)this.payload;
                final ArrayList<MarkerOptions> markerOptions = (ArrayList<MarkerOptions>)this.extra;
                final TaskRunnable onFinished = (TaskRunnable)this.extraTwo;
                int idx = 0;
                for (final RouteStopView stop : routeStopViews) {
                    // Options are matched to stops by position, so the list needs at least as many
                    // entries as there are stops. A null entry skips its stop but still uses up
                    // its index. For example, stops A, B, C with options [a, null, c] get markers
                    // for A and C only.
                    final MarkerOptions opts = markerOptions.get(idx++);
                    if (opts != null) {
                        final RouteStop rs = stop.getRouteStop();
                        final com.google.android.gms.maps.model.Marker marker = overlayManager.activity.map.addMarker(opts);
                        if (marker != null) {
                            // Z-index 1 draws these markers above markers left at the default
                            // z-index of 0.
                            marker.setZIndex(1.0f);
                            final ArrayList<Long> ids = new ArrayList<Long>();
                            // The tag is a list holding just this stop's id.
                            ids.add(rs.getRsid());
                            marker.setTag(ids);
                        }
                        if (marker != null) {
                            // The marker and id are recorded in both directions, marker to id in
                            // cache and id to marker in markersById.
                            overlayManager.cache.put(marker, rs.getRsid());
                            overlayManager.markersById.put(rs.getRsid(), marker);
                        }
                    }
                }
                // The caller's list is empty by the time onFinished runs.
                markerOptions.clear();
                onFinished.run();
                break;
            }
            // Finds groups of duplicate stops and posts them to the UI, unless the shared cancel
            // flag is set.
            case 6: {
                final DedupeStopActivity activity = (DedupeStopActivity)this.target;
                final PendingTask task = (PendingTask)this.payload;
                final AtomicBoolean cancelled = (AtomicBoolean)this.extra;
                final AtomicInteger progress = (AtomicInteger)this.extraTwo;
                final DB database = activity.database;
                List<Stop> allStops = database.getStopDao().getAll("stopName");
                // With selectedStops null or empty, every stop is checked. Otherwise only stops
                // whose sid is in the selection are kept, in the order getAll returned them.
                final boolean isSelectedActive = activity.selectedStops != null && !activity.selectedStops.isEmpty();
                if (isSelectedActive) {
                    final ArrayList<Stop> selected = new ArrayList<Stop>();
                    for (final Stop stop : allStops) {
                        if (activity.selectedStops.contains(stop.getSid())) {
                            selected.add(stop);
                        }
                    }
                    allStops = selected;
                }
                // Cancellation is polled through the lambda, so another thread can stop the search
                // by setting the AtomicBoolean. Progress is reported through CallbackDispatcher2
                // kind 6 with the shared AtomicInteger.
                final ArrayList<CollectionHolder> sourceGroups = StopDeduplicator.findDuplicateGroups(allStops, task, () -> cancelled.get(), new CallbackDispatcher2(6, activity, progress));
                // The flag is checked after the search, before each group, and before posting. A
                // cancel at any of these points means no result reaches the UI.
                if (cancelled.get()) {
                    break;
                }
                final ArrayList<StopGroup> groups = new ArrayList<StopGroup>();
                for (final CollectionHolder sourceGroup : sourceGroups) {
                    if (cancelled.get()) {
                        return;
                    }
                    final StopGroup group = new StopGroup(sourceGroup);
                    // Each group gets its route counts filled in on this thread, before anything
                    // is posted.
                    activity.fillRouteCounts(group);
                    groups.add(group);
                }
                if (cancelled.get()) {
                    break;
                }
                // TaskDispatchRunnable kind 7 receives the same cancel flag, so it can still see a
                // cancel made after posting.
                activity.runOnUiThread(new TaskDispatchRunnable(7, activity, cancelled, groups));
                break;
            }
            // handled is a one-element array used as a once-only flag; case 4 sets it to true.
            // This branch does nothing once the flag is set or the activity is destroyed.
            case 5: {
                final CaptureWebViewClient webClient = (CaptureWebViewClient)this.target;
                final boolean[] handled = (boolean[])this.payload;
                final WebView webView = (WebView)this.extraTwo;
                final String text = (String)this.extra;
                if (handled[0]) {
                    return;
                }
                if (webClient.activity.destroyed) {
                    return;
                }
                webClient.activity.elapsedSinceStart();
                // evaluateJavascript returns asynchronously; MapsLinkCallback receives the current
                // URL as a JSON-encoded string.
                webView.evaluateJavascript("window.location.href", new MapsLinkCallback(webClient, handled, text, webView));
                break;
            }
            // Ends the WebView step once. It stops and destroys the view, hides its container,
            // shows the form again and submits the capture location.
            case 4: {
                final CaptureIntentActivity activity = (CaptureIntentActivity)this.target;
                final boolean[] handled = (boolean[])this.payload;
                final WebView webView = (WebView)this.extra;
                final LinearLayout container = (LinearLayout)this.extraTwo;
                final int zero = CaptureIntentActivity.ZERO;
                if (!handled[0]) {
                    if (activity.destroyed) {
                        return;
                    }
                    // Set before the teardown, so a later step checking the same array sees the
                    // work as done and stops.
                    handled[0] = true;
                    activity.elapsedSinceStart();
                    webView.stopLoading();
                    webView.destroy();
                    // The reference is cleared only if the activity still holds this view, so a
                    // different WebView stored there is left in place.
                    if (activity.webView == webView) {
                        activity.webView = null;
                    }
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    activity.formScroll.setVisibility(View.VISIBLE);
                    activity.submitCaptureLocation();
                }
                break;
            }
            // Forwards a camera2 capture failure to holder.callback unchanged, on whatever thread
            // runs this object.
            case 3: {
                final CaptureCallbackHolder holder = (CaptureCallbackHolder)this.target;
                final CameraCaptureSession session = (CameraCaptureSession)this.payload;
                final CaptureRequest request = (CaptureRequest)this.extra;
                final CaptureFailure failure = (CaptureFailure)this.extraTwo;
                holder.callback.onCaptureFailed(session, request, failure);
                break;
            }
            // Forwards a capture completion the same way as case 3.
            case 2: {
                final CaptureCallbackHolder holder = (CaptureCallbackHolder)this.target;
                final CameraCaptureSession session = (CameraCaptureSession)this.payload;
                final CaptureRequest request = (CaptureRequest)this.extra;
                final TotalCaptureResult result = (TotalCaptureResult)this.extraTwo;
                holder.callback.onCaptureCompleted(session, request, result);
                break;
            }
            // If the dialog is no longer showing, the new values are dropped. Otherwise they are
            // stored before updater runs, so updater reads them through the shared reference.
            case 1: {
                final AppCompatDialog dialog = (AppCompatDialog)this.target;
                final AtomicReference<HashMap<String, String>> reference = (AtomicReference<HashMap<String, String>>)this.payload;
                final HashMap<String, String> values = (HashMap<String, String>)this.extra;
                final DistanceUpdater updater = (DistanceUpdater)this.extraTwo;
                if (!dialog.isShowing()) {
                    return;
                }
                reference.set(values);
                updater.run();
                break;
            }
            // Builds a navigation intent to the stop using the route's mode. The ferry, tolls and
            // highways options are each true only when the stored value is exactly 1. The intent
            // is started from the service.
            case 0: {
                final AlertWindowService service = (AlertWindowService)this.target;
                final Stop stop = (Stop)this.payload;
                final String text = (String)this.extra;
                final Route route = (Route)this.extraTwo;
                final boolean running = AlertWindowService.isRunning;
                try {
                    final Intent intent = AppUtils.createNavigationIntent(service.getApplicationContext(), stop, text, route.getMode(), route.getUseFerry() == 1, route.getUseTolls() == 1, route.getUseHighways() == 1);
                    service.startActivity(intent);
                }
                catch (final Exception e11) {
                    // Any exception from building or starting the intent is shown as an error
                    // message instead of leaving run.
                    AppUtils.showErrorMessage(service.getApplicationContext(), e11.getMessage());
                }
                break;
            }
            // Works like case 9 but accepts any Context. The activity argument is the context
            // itself when it is an Activity, otherwise null.
            default: {
                final Context context = (Context)this.target;
                final int[] counts = (int[])this.payload;
                final CheckBox checkBox = (CheckBox)this.extraTwo;
                final String text = (String)this.extra;
                final DB database = DB.getDatabase(context);
                final int stopCount = database.getStopDao().getStopCount();
                Activity activity = null;
                if (context instanceof Activity) {
                    activity = (Activity)context;
                }
                AppUtils.runOnUiThreadIfAlive(activity, new StopCountTask(counts, stopCount, checkBox, context, text));
                break;
            }
        }
    }
}
