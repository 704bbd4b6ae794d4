/*
 * Robolectric tests for push handling and for the stop notification's done action. The push tests
 * build a PushMessagingService, register a Firebase app when a token or notification needs it, and
 * feed the service data messages made by message(). They then check stored preferences, database
 * rows, posted notifications and the intents that tapping those notifications would start. The
 * last two tests put a route in the database with route(), start AlertWindowService with the
 * intent from alertIntent(), and fire the first action of its foreground notification. They then
 * check the stop state and what is started next.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseCommonKtxRegistrar;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.BackendServer;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.SessionActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.service.AlertWindowService;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.push.PushMessagingService;
import unnamed.PrefsHelper;

/** Job 21: push messages become notifications and settings; a notification's action. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a data-only message from alternating key/value arguments, e.g. message("title", "A",
     * "body", "B") adds two data entries; an odd count throws on the last key's missing value.
     */
    private static RemoteMessage message(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        return builder.build();
    }

    /** The host Firebase gives before it hands a token: the default app with its messaging component. */
    private static void firebase(Context context) {
        // Returns early when an app already exists, because initializing the default FirebaseApp a
        // second time throws.
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        // Firebase finds its components through meta-data on ComponentDiscoveryService, one key
        // per registrar class with the registrar interface name as value; the service is
        // registered in the shadow package manager so discovery sees the messaging, installations
        // and common registrars.
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.packageName = context.getPackageName();
        discovery.metaData = new Bundle();
        for (Class<?> registrar : new Class<?>[]{FirebaseMessagingRegistrar.class, FirebaseInstallationsRegistrar.class, FirebaseCommonKtxRegistrar.class}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar.getName(), ComponentRegistrar.class.getName());
        }
        shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        // Initialized only after the discovery service is registered, so the registrars above are
        // picked up when the app starts its components.
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("stand-in-key").setProjectId("stand-in").setGcmSenderId("1").build());
    }

    /** Location granted first: the login screen's permission request would race the PIN screen in StandIn.signIn. */
    static Activity signIn(String mail) throws Exception {
        // Granted on the application shadow, so every activity started afterwards sees both
        // location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return StandIn.signIn(mail);
    }

    /**
     * The shadow lists every notification posted through the system service, which is how the
     * tests read what the push service showed.
     */
    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The token must reach the server at firebase-token/ and be kept under firebase_token; a
     * push's notification must then lead, through SessionActivity, to MainActivity showing the
     * message body in a dialog.
     */
    @Test
    public void tokenGoesToTheServerAndAPushOpensTheMainScreenWithItsMessage() throws Exception {
        BackendServer server = StandIn.server();
        signIn("push@example.com");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        firebase(service);
        service.onNewToken("fcm-token-1");
        // The upload happens off the test thread, so the test polls the server's received requests
        // until one carries this token.
        StandIn.await(() -> server.received().stream().anyMatch(r -> r.path.equals("firebase-token/")
                && r.body.get("firebase_token").getAsString().equals("fcm-token-1")));
        // The empty default makes a missing preference fail the comparison instead of throwing.
        assertEquals("fcm-token-1", PrefsHelper.getString2(service, "firebase_token", ""));

        service.onMessageReceived(message("title", "New stops", "body", "Two stops were added to Monday"));
        // This is the first notification posted in this test, the one from the message above.
        Notification posted = notifications(service).getAllNotifications().get(0);
        assertEquals("New stops", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two stops were added to Monday", posted.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent is what a tap on the notification would start, so building
        // SessionActivity from it replays the tap.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        SessionActivity session = Robolectric.buildActivity(SessionActivity.class, tap).setup().get();
        Intent started;
        // Started intents without a component are skipped until the explicit one SessionActivity
        // forwards; the loop assumes such an intent is queued, since an empty queue gives null and
        // the call on it throws.
        do {
            started = shadowOf(session).getNextStartedActivity();
        } while (started.getComponent() == null);
        // MainActivity gets the forwarded intent unchanged, so the dialog it shows must come from
        // the push's extras.
        Robolectric.buildActivity(MainActivity.class, started).setup();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Two stops were added to Monday", ((android.widget.TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Two pushes in a row must each keep their own tap intent, so an older notification doesn't
     * open the newer message.
     */
    @Test
    public void anOlderPushStillOpensItsOwnMessage() throws Exception {
        signIn("push2@example.com");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        firebase(service);
        service.onMessageReceived(message("title", "First", "body", "Route one is ready"));
        Thread.sleep(5);
        service.onMessageReceived(message("title", "Second", "body", "Route two is ready"));
        // Each notification's title is compared with the "title" extra of its own content intent;
        // a shared or overwritten intent would fail here.
        for (Notification posted : notifications(service).getAllNotifications()) {
            assertEquals(posted.extras.getString(Notification.EXTRA_TITLE), shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("title"));
        }
        // The count is checked after the loop because a loop over zero notifications would pass
        // without checking anything.
        assertEquals(2, notifications(service).getAllNotifications().size());
    }

    /**
     * Settings messages are applied to preferences, and messages filtered by language, version or
     * a broken settings string post nothing; a message that passes every filter posts one
     * notification.
     */
    @Test
    public void settingsAndFilteredMessagesPostNoNotification() throws Exception {
        StandIn.fresh();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        // Entries are name:value:type joined by "|"; here 50 becomes an int, true a boolean, the
        // word empty an empty string, and "bad:x:int" has a value that isn't an int.
        service.onMessageReceived(message("settings", "max_stops:50:int|show_map:true:bool|greeting:empty:str|bad:x:int", "title", "Settings"));
        assertEquals(50, PrefsHelper.getInt(service, "max_stops"));
        assertTrue(PrefsHelper.getBoolean(service, "show_map"));
        // The "unset" default separates a stored empty string from a key that was never written.
        assertEquals("", PrefsHelper.getString2(service, "greeting", "unset"));
        // The test expects -1 for the entry whose value failed to parse.
        assertEquals(-1, PrefsHelper.getInt(service, "bad"));

        service.onMessageReceived(message("lang", "Klingon", "title", "Other language"));
        service.onMessageReceived(message("version_lte", "0", "title", "Older versions only"));
        service.onMessageReceived(message("settings", "broken", "title", "Bad settings"));
        // Four messages so far, including the settings message above, and none of them may post a
        // notification.
        assertTrue(notifications(service).getAllNotifications().isEmpty());

        // Passes both filters: the device's own display language and a version bound of 1, which
        // the test relies on the running build not exceeding.
        service.onMessageReceived(message("version_lte", "1", "lang", java.util.Locale.getDefault().getDisplayLanguage(), "title", "For this version"));
        assertEquals(1, notifications(service).getAllNotifications().size());
    }

    /**
     * A report_data_result message rewrites the stop's coordinates and address, and one with a
     * latitude out of range is ignored; a client_token message's notification opens the support
     * list for that ticket.
     */
    @Test
    public void locationAnswerMovesTheStopAndASupportAnswerOpensTheSupportList() throws Exception {
        StandIn.fresh();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        DB db = DB.getDatabase(service);
        Stop stop = new Stop();
        stop.setStopName("Bakery");
        stop.setAddress("12 Harbour Street");
        stop.setLat(41.0);
        stop.setLon(28.9);
        long sid = db.getStopDao().insertStop(stop);

        // The value is stop id, latitude, longitude and address joined by "|", so the stop
        // inserted above gets all three fields replaced.
        service.onMessageReceived(message("report_data_result", sid + "|41.0125|28.9755|14 Harbour Street", "title", "Location corrected"));
        assertEquals(41.0125, db.getStopDao().getStop(sid).getLat(), 1e-9);
        assertEquals(28.9755, db.getStopDao().getStop(sid).getLon(), 1e-9);
        assertEquals("14 Harbour Street", db.getStopDao().getStop(sid).getAddress());
        // Latitude 123.0 is beyond the ±90 range, so the stop keeps the values from the previous
        // message; this message also carries no address part.
        service.onMessageReceived(message("report_data_result", sid + "|123.0|28.0", "title", "Out of range"));
        assertEquals(41.0125, db.getStopDao().getStop(sid).getLat(), 1e-9);

        service.onMessageReceived(message("client_token", "ticket-7", "title", "Support answered", "body", "See the answer"));
        // Picked by title because earlier messages in this test may have posted notifications of
        // their own.
        Notification answer = notifications(service).getAllNotifications().stream()
                .filter(n -> "Support answered".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        Intent open = shadowOf(answer.contentIntent).getSavedIntent();
        assertEquals(SupportListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ticket-7", open.getStringExtra("client_token"));
    }

    /** A route of the given stops (name, lat, lon) in the app's database; returns the route stop ids. */
    static long[] route(Context context, Object... stops) {
        DB db = DB.getDatabase(context);
        // An empty Route is inserted only to get an id for the route stops.
        long rid = db.getRouteDao().insertRoute(new Route());
        long[] rsids = new long[stops.length / 3];
        for (int i = 0; i < rsids.length; i++) {
            Stop stop = new Stop();
            stop.setStopName((String) stops[3 * i]);
            stop.setAddress(stops[3 * i] + " Street");
            stop.setLat((Double) stops[3 * i + 1]);
            stop.setLon((Double) stops[3 * i + 2]);
            // The stop index is appended to the number, so every stop in one route gets its own
            // phone number.
            stop.setPhoneNumber("+90555000000" + i);
            RouteStop rs = new RouteStop();
            rs.setRouteId(rid);
            rs.setStopId(db.getStopDao().insertStop(stop));
            rs.setSequenceNumber(i + 1);
            rsids[i] = db.getRouteStopsDao().insertRouteStop(rs);
        }
        return rsids;
    }

    /** The start intent the route screen builds for the floating window of a stop. */
    static Intent alertIntent(Context context, long rsid) {
        DB db = DB.getDatabase(context);
        // Looks up the route stop's route, then finds its view among all the views of that route;
        // an unknown rsid makes get() throw.
        RouteStopView view = db.getRouteStopsDao().getAll(db.getRouteStopsDao().getRouteStop(rsid).getRouteId()).stream()
                .filter(v -> v.getRouteStop().getRsid() == rsid).findFirst().get();
        Bundle data = new Bundle();
        data.putLong("stopID", view.getStop().getSid());
        data.putLong("routeID", view.getRouteStop().getRouteId());
        data.putLong("routeStopID", rsid);
        data.putLong("sequence", view.getRouteStop().getSequenceNumber());
        data.putString("phoneNumber", view.getStop().getPhoneNumber());
        data.putString("stopName", view.getStop().getStopName());
        data.putString("address", view.getStop().getAddress());
        data.putBoolean("showNotification", true);
        data.putBoolean("showFloatingButton", true);
        return new Intent(context, AlertWindowService.class).putExtras(data);
    }

    /**
     * The done action of the first stop's notification marks that stop done and starts the window
     * service again for the second stop, which stays undone.
     */
    @Test
    public void stopNotificationsDoneActionMarksTheStopAndMovesToTheNext() throws Exception {
        Context app = signIn("done@example.com");
        long[] rsids = route(app, "Bakery", 41.01, 28.97, "Depot", 41.02, 28.98, "Market", 41.03, 28.99);
        ServiceController<AlertWindowService> controller = Robolectric.buildService(AlertWindowService.class, alertIntent(app, rsids[0]));
        // startCommand delivers the intent to the created service, which then goes to the
        // foreground with the stop's notification.
        AlertWindowService window = controller.create().startCommand(0, 1).get();
        Notification stopNotification = shadowOf(window).getLastForegroundNotification();
        // The title is the sequence number, ") " and the stop name: sequence 1 and Bakery give "1)
        // Bakery".
        assertEquals("1) Bakery", stopNotification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(4, stopNotification.actions.length);

        // Sending the first action's pending intent plays a tap on it; the state change and the
        // next start happen asynchronously, so both are awaited.
        stopNotification.actions[0].actionIntent.send();
        DB db = DB.getDatabase(app);
        StandIn.await(() -> db.getRouteStopsDao().getRouteStop(rsids[0]).getState() == 1);
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlertWindowService.class.getName(), next.getComponent().getClassName());
        assertEquals(rsids[1], next.getLongExtra("routeStopID", 0));
        assertEquals("Depot", next.getStringExtra("stopName"));
        assertEquals(0, db.getRouteStopsDao().getRouteStop(rsids[1]).getState());
        // Destroying the controller ends the service so it doesn't outlast the test.
        controller.destroy();
    }

    /**
     * Done on the last undone stop stops the window service, marks the stop done and opens the
     * route map for that route.
     */
    @Test
    public void doneOnTheLastStopEndsTheWindowAndOpensTheRouteMap() throws Exception {
        StandIn.fresh();
        Context app = RuntimeEnvironment.getApplication();
        long[] rsids = route(app, "Bakery", 41.01, 28.97, "Depot", 41.02, 28.98);
        // The first stop is marked done beforehand (state 1), so the window opened on the second
        // stop has no stop after it.
        DB.getDatabase(app).getRouteStopsDao().updateRouteStopState(1, rsids[0], System.currentTimeMillis());
        ServiceController<AlertWindowService> controller = Robolectric.buildService(AlertWindowService.class, alertIntent(app, rsids[1]));
        AlertWindowService window = controller.create().startCommand(0, 1).get();
        Notification stopNotification = shadowOf(window).getLastForegroundNotification();
        assertEquals("2) Depot", stopNotification.extras.getString(Notification.EXTRA_TITLE));

        stopNotification.actions[0].actionIntent.send();
        // The service stops itself as a result of the action, so the test waits until it has.
        StandIn.await(() -> shadowOf(window).isStoppedBySelf());
        assertEquals(1, DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[1]).getState());
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouteStopMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(DB.getDatabase(app).getRouteStopsDao().getRouteStop(rsids[1]).getRouteId(), map.getLongExtra("routeID", 0));
        controller.destroy();
    }
}
