/*
 * Drives the background location service and the floating alert window under Robolectric and
 * checks what each does with a route's stops. Each test builds a route through PushTest helpers
 * and starts the service with the intent the route screen builds. It then feeds fixes straight
 * into the service's listener. It reads back the shared AppConstants maps, the service's targets
 * and the EventBundle messages that Events records. Services are started only through start so
 * that tearDown can destroy each one. The tracking helper must run before any fix, since it clears
 * the shared maps and registers the recorder.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.service.AlertWindowService;
import tr.com.brataro.android.service.BackgroundLocationService;
import unnamed.AppConstants;
import unnamed.AppUtils;

/** Job 22: location tracking while a route runs; the floating window. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /** Records the app's event bus messages. */
    public static class Events {
        /**
         * EventBus may deliver on a thread other than the one the test asserts on, so a
         * copy-on-write list is used. Bundles are kept in arrival order and never cleared, so each
         * test instance sees only what its own Events instance received.
         */
        final List<Bundle> got = new CopyOnWriteArrayList<>();

        /**
         * EventBus finds this handler by the annotation; it receives only EventBundle posts, and
         * only after register has been called with this instance.
         */
        @Subscribe
        public void on(EventBundle event) {
            got.add(event.data);
        }

        /**
         * Matches when any recorded bundle has both the action and the route-stop id. A bundle
         * without routeStopId reads as 0 from getLong, so an rsid of 0 would also match bundles
         * that carry no id.
         */
        boolean has(String action, long rsid) {
            return got.stream().anyMatch(b -> action.equals(b.getString("action")) && b.getLong("routeStopId") == rsid);
        }
    }

    private final Events events = new Events();
    /**
     * Each service controller this test started, kept so tearDown can destroy them and no service
     * carries over into the next test.
     */
    private final List<ServiceController<?>> services = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // The recorder is registered in every test, either by tracking or directly, so it is
        // unregistered here to stop it collecting later tests' events.
        EventBus.getDefault().unregister(events);
        services.forEach(ServiceController::destroy);
        // These are static and persist across tests in the same run. Tests set darkTheme or
        // locationServiceEnabled, so both are reset to false.
        AppConstants.darkTheme = false;
        AppConstants.locationServiceEnabled = false;
    }

    /**
     * Runs onCreate and then onStartCommand with flags 0 and start id 1, records the controller
     * for tearDown, and returns the live service instance.
     */
    private <T extends android.app.Service> T start(Class<T> type, Intent intent) {
        ServiceController<T> controller = Robolectric.buildService(type, intent);
        services.add(controller);
        return controller.create().startCommand(0, 1).get();
    }

    /** The start intent the route screen builds when routing begins (MapLayerController.startRouting). */
    private static Intent startIntent(Context context, long rsid) {
        DB db = DB.getDatabase(context);
        // The route id comes from the given route stop. The location-update extras are built from
        // all of that route's stops, so the service starts with every stop as a target: three in
        // the first test.
        long rid = db.getRouteStopsDao().getRouteStop(rsid).getRouteId();
        Intent intent = new Intent(context, BackgroundLocationService.class);
        intent.putExtra("routeID", rid);
        intent.setAction("START_LOCATION_SERVICE");
        intent.putExtras(AppUtils.buildLocationUpdateBundle(db.getRouteStopsDao().getAll(rid)));
        return intent;
    }

    /** A fix as the fused provider gives it, the given metres north of the point. */
    private static void fix(BackgroundLocationService service, double lat, double lon, double metresNorth) {
        Location location = new Location("fused");
        // A degree of latitude is about 111195 metres on a sphere of mean Earth radius, so 45 m
        // north adds 45 / 111195 ≈ 0.000405 degrees. Longitude is unchanged, so the fix lies due
        // north of the point.
        location.setLatitude(lat + metresNorth / 111195.0);
        location.setLongitude(lon);
        // Calls the service's listener directly on the test thread, in place of a real provider
        // callback.
        service.locationListener.onLocationChanged(location);
    }

    private BackgroundLocationService tracking(Context context, long rsid) {
        // Both shared collections are cleared before the service starts, so entries left by an
        // earlier test cannot satisfy this test's assertions.
        AppConstants.requestCallbacks.clear();
        AppConstants.completedRequestIds.clear();
        // Registered before the service starts, so events posted during onCreate or onStartCommand
        // are captured too.
        EventBus.getDefault().register(events);
        return start(BackgroundLocationService.class, startIntent(context, rsid));
    }

    @Test
    public void fixesNearAStopAreRecordedAndMarkItReached() throws Exception {
        Context app = PushTest.signIn("track@example.com");
        long[] rsids = PushTest.route(app, "Bakery", 41.01, 28.97, "Depot", 41.02, 28.98, "Market", 41.03, 28.99);
        RouteStopMapActivity map = WorkRouteTest.openMap((android.app.Activity) app, DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[0]).getRouteId());
        BackgroundLocationService service = tracking(app, rsids[0]);
        assertEquals(3, service.targets.size());
        // The foreground notification's title is read from its extras and compared with the app
        // string resource by its numeric id.
        assertEquals("Waypoint - " + app.getString(2131952150), shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));

        // The approach is 400 m, then 80, 30, 40 and 45 m north of Bakery. The assertions below
        // expect the current position to follow the last fix while the first stop keeps its
        // closest distance, 30 m.
        for (double metres : new double[]{400, 80, 30, 40, 45}) {
            fix(service, 41.01, 28.97, metres);
        }
        assertEquals(41.01 + 45 / 111195.0, service.currentLat, 1e-9);
        assertEquals(28.97, service.currentLon, 1e-9);
        assertEquals(30.0, AppConstants.requestCallbacks.get(rsids[0]), 0.5);
        // The second stop's entry is expected to hold the distance from the first fix (400 m north
        // of Bakery) to Depot, so the later fixes near Bakery left it unchanged.
        assertEquals(AppUtils.calculateDistanceMeters(41.01 + 400 / 111195.0, 28.97, 41.02, 28.98), AppConstants.requestCallbacks.get(rsids[1]), 0.5);
        // Only the first stop came close enough to be reported reached; the second must have no
        // such event.
        assertTrue(events.has("background-location-service-triggered", rsids[0]));
        assertFalse(events.has("background-location-service-triggered", rsids[1]));
        // The route map opened above reacts to the reached event by showing Bakery as its current
        // stop.
        StandIn.await(() -> map.currentStopLayout.getVisibility() == View.VISIBLE);
        assertEquals("Bakery", map.currentStopName.getText().toString());

        // darkTheme is set to true first, so the final assertion shows that the stop message set
        // it back to false.
        AppConstants.darkTheme = true;
        EventBus.getDefault().post(new EventBundle(bundle("stop-background-location-service")));
        StandIn.await(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(AppConstants.darkTheme);
    }

    @Test
    public void aStopReachedOnTheRouteMapMakesTheStopAfterItTheNextTarget() throws Exception {
        Context app = PushTest.signIn("next@example.com");
        long[] rsids = PushTest.route(app, "Bakery", 41.01, 28.97, "Depot", 41.02, 28.98, "Market", 41.03, 28.99);
        RouteStopMapActivity map = WorkRouteTest.openMap((android.app.Activity) app, DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[0]).getRouteId());
        // With this flag on, the map acts on a reached event. Reaching Depot, the second stop,
        // should make Depot current and post an update naming the third stop, not the first.
        AppConstants.locationServiceEnabled = true;
        EventBus.getDefault().register(events);
        Bundle reached = bundle("background-location-service-triggered");
        reached.putLong("routeStopId", rsids[1]);
        EventBus.getDefault().post(new EventBundle(reached));
        StandIn.await(() -> map.currentStopLayout.getVisibility() == View.VISIBLE);
        assertEquals("Depot", map.currentStopName.getText().toString());
        assertTrue(events.has("UPDATE_LOCATION_SERVICE", rsids[2]));
        assertFalse(events.has("UPDATE_LOCATION_SERVICE", rsids[0]));
    }

    @Test
    public void aStopPassedTooFarIsSkippedAndTargetsFollowTheRoute() throws Exception {
        StandIn.fresh();
        Context app = RuntimeEnvironment.getApplication();
        // The middle stop is at 0,0, thousands of kilometres from the fixes; its entry is expected
        // to stay at Double.MAX_VALUE.
        long[] rsids = PushTest.route(app, "Bakery", 41.01, 28.97, "Nowhere", 0.0, 0.0, "Market", 41.03, 28.99);
        BackgroundLocationService service = tracking(app, rsids[0]);
        // The fixes come to 80 m and then 70 m of Bakery and move away to 300 m. The stop is
        // expected to be reported skipped rather than reached, and still added to the completed
        // ids.
        for (double metres : new double[]{80, 70, 300}) {
            fix(service, 41.01, 28.97, metres);
        }
        assertTrue(events.has("AUTO_MARK_TARGET_SKIPPED", rsids[0]));
        assertFalse(events.has("background-location-service-triggered", rsids[0]));
        assertTrue(AppConstants.completedRequestIds.contains(rsids[0]));
        assertEquals(Double.MAX_VALUE, AppConstants.requestCallbacks.get(rsids[1]), 0);

        // subList(2, 3) keeps only Market, so posting this update bundle should replace the
        // service's targets with that single stop.
        Bundle update = AppUtils.buildLocationUpdateBundle(DB.getDatabase(app).getRouteStopsDao().getAll(
                DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[2]).getRouteId()).subList(2, 3));
        EventBus.getDefault().post(new EventBundle(update));
        StandIn.await(() -> service.targets.size() == 1);
        assertTrue(service.targets.containsKey(rsids[2]));
    }

    @Test
    public void floatingWindowShowsTheStopAndOffersItWhenReached() throws Exception {
        StandIn.fresh();
        Context app = RuntimeEnvironment.getApplication();
        long[] rsids = PushTest.route(app, "Bakery", 41.01, 28.97, "Depot", 41.02, 28.98);
        AppConstants.darkTheme = true; // routing on, as the route screen leaves it
        // The window is opened for Bakery with darkTheme already on; it shows that stop's name,
        // address and phone button, and then loads both of the route's stops.
        AlertWindowService window = start(AlertWindowService.class, PushTest.alertIntent(app, rsids[0]));
        assertTrue(AlertWindowService.isRunning);
        assertTrue(window.overlayView.isAttachedToWindow());
        assertEquals("Bakery", window.stopNameView.getText().toString());
        assertEquals("Bakery Street", window.addressView.getText().toString());
        assertEquals(View.VISIBLE, window.phoneButton.getVisibility());
        StandIn.await(() -> window.routeStopViews.size() == 2);

        BackgroundLocationService service = tracking(app, rsids[0]);
        // The fixes approach Depot, not the stop the window was opened for. The reached stop's
        // list then shows Depot with sequence number 2.
        for (double metres : new double[]{90, 20, 30, 35}) {
            fix(service, 41.02, 28.98, metres);
        }
        StandIn.await(() -> window.listLayout.getVisibility() == View.VISIBLE);
        assertEquals("Depot", ((TextView) window.overlayView.findViewById(R.id.listNumber)).getText().toString());
        assertEquals("2", ((TextView) window.overlayView.findViewById(R.id.listSequenceNumber)).getText().toString());
        // A stop reached during the countdown cancels the list on screen, whose stop is marked all the same.
        window.showStopList(new java.util.ArrayList<>(window.routeStopViews.subList(0, 1)), new unnamed.AutoMarkConsumer(2, window));
        // Depot, the stop of the list that was replaced on screen, is still expected to be stored
        // with state 1.
        StandIn.await(() -> DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[1]).getState() == 1);
        // The sleep and the main-looper idle let delayed work from the countdown run. The list on
        // screen must then still be the one shown last, Bakery's.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window.listLayout.getVisibility());
        assertEquals("Bakery", ((TextView) window.overlayView.findViewById(R.id.listNumber)).getText().toString());

        // The map button starts RouteStopMapActivity for Bakery's route and the window then stops
        // itself.
        window.overlayView.findViewById(R.id.openMapButton).performClick();
        Intent map = shadowOf(window).getNextStartedActivity();
        assertEquals(RouteStopMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[0]).getRouteId(), map.getLongExtra("routeID", 0));
        assertTrue(shadowOf(window).isStoppedBySelf());
    }

    /**
     * The bundle holds only the action key; callers add routeStopId where the receiver needs it.
     */
    private static Bundle bundle(String action) {
        Bundle b = new Bundle();
        b.putString("action", action);
        return b;
    }
}
