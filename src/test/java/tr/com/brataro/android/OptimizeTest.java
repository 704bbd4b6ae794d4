/*
 * Tests route optimisation from a route's map screen under Robolectric against the BackendServer
 * returned by StandIn.server. Each test signs in, sets up a route through WorkRouteTest with a
 * start address and an automatic end, opens its map, and goes from the map's hint dialog to
 * OptimizeActivity to press optimise. Results are checked in three places: the stored stop order
 * and arrival times (stored), the requests the server received (requests), and credit both on the
 * server and in prefs. signIn sets the server field that the helpers read, so it must run first.
 * The @After hook clears the static subscription flag so a subscriber test cannot leak into later
 * tests.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.RouteEndpoint;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.LatLng2;
import unnamed.PipelineHelper;
import unnamed.PrefsHelper;
import unnamed.PurchaseVerificationCallback;
import unnamed.RouteStopDragCallback;

/** Job 6: optimise a route from its map screen and recalculate it. */
@RunWith(RobolectricTestRunner.class)
public class OptimizeTest {

    /**
     * Set by signIn and read by requests and by the credit checks, so it is null until signIn
     * runs.
     */
    private BackendServer server;

    private Activity signIn(String mail) throws Exception {
        server = StandIn.server();
        // The server is created before sign-in, so the sign-in talks to it.
        Activity intro = WorkRouteTest.signIn(mail);
        // The country zone that the route map builds when its map arrives (it never does here).
        PipelineHelper zone = new PipelineHelper(1);
        for (LatLng p : AppUtils.getCountryPolygon("TR")) {
            zone.addPoint(new LatLng2(p.latitude, p.longitude));
        }
        zone.closePolygon();
        AppConstants.httpClient = zone.buildPolygon();
        return intro;
    }

    /**
     * Gives the route that WorkRouteTest.route creates a tagged start address at fixed coordinates
     * and autoMarker as its end, saves the route, and returns its id.
     */
    private static long depotRoute(Activity intro) throws Exception {
        long rid = WorkRouteTest.route(intro, "Tuesday");
        Route route = DB.getDatabase(intro).getRouteDao().getRoute(rid);
        route.setStartLocation(RouteEndpoint.address("Gul Sokak 3, Cinarli", 41.010471, 29.005148).toTag());
        route.setEndLocation(AppConstants.autoMarker);
        DB.getDatabase(intro).getRouteDao().updateRoute(route);
        return rid;
    }

    /**
     * Each row holds a name, a latitude and a longitude as strings, and a bad number throws
     * NumberFormatException. The stop is created first so that its id is set before BL links it to
     * the route.
     */
    private static void addStops(Activity intro, long rid, String[][] places) throws Exception {
        for (String[] p : places) {
            Stop stop = new Stop();
            stop.setStopName(p[0]);
            stop.setLat(Double.parseDouble(p[1]));
            stop.setLon(Double.parseDouble(p[2]));
            stop.setSid(BL.createStop(intro, stop));
            BL.addRouteStopToRoute(intro, null, stop, rid, false);
        }
    }

    /**
     * Opens the map and checks it resolved to TR, then follows the hint icon and the dialog's
     * action button to OptimizeActivity. It idles one second of the main looper and waits until
     * prefs show 50 credits, the balance every test starts from.
     */
    private static OptimizeActivity openOptimize(Activity intro, long rid) throws Exception {
        RouteStopMapActivity map = WorkRouteTest.openMap(intro, rid);
        assertEquals("TR", map.countryCode);
        map.navigationHintIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAction).performClick();
        OptimizeActivity optimize = StandIn.next(map, OptimizeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await(() -> PrefsHelper.getInt(optimize, "credit_amount") == 50);
        return optimize;
    }

    /**
     * Writes each route stop in sequence order as "sequence name arrival", such as "1 Gul 42
     * 08:02", so whole orderings compare as one list.
     */
    private static List<String> stored(Activity intro, long rid) {
        List<String> out = new ArrayList<>();
        for (RouteStopView v : DB.getDatabase(intro).getRouteStopsDao().getAllBySequence(rid)) {
            out.add(v.getRouteStop().getSequenceNumber() + " " + v.getStop().getStopName() + " " + v.getRouteStop().getArrivalTime());
        }
        return out;
    }

    /**
     * Counts the server's requests on exactly this path, trailing slash included.
     */
    private long requests(String path) {
        return server.received().stream().filter(r -> r.path.equals(path)).count();
    }

    /** Optimise from the map: the new order and arrival times are stored, 10 credits a stop are spent. */
    @Test
    public void optimiseARouteFromItsMap() throws Exception {
        Activity intro = signIn("plan@example.com");
        long rid = depotRoute(intro);
        OptimizeActivity optimize = openOptimize(intro, rid);
        // Driving is the mode selected by default.
        assertEquals(R.id.modeDriving, optimize.modeGroup.getCheckedRadioButtonId());
        // Without a subscription the route options are off and the unticked time-window panel hidden; the header folds the options.
        assertFalse(optimize.useFerryBox.isEnabled());
        assertFalse(optimize.findViewById(R.id.edtText1a).isEnabled());
        assertFalse(optimize.findViewById(R.id.edtText0).isShown());
        optimize.paramsHeader.performClick();
        assertFalse(optimize.findViewById(R.id.edtText1).isShown());
        optimize.optimizeButton.performClick();
        StandIn.await(optimize::isFinishing);

        // The optimised order and its arrival times replace the stored ones.
        assertEquals(List.of("1 Gul 42 08:02", "2 Lale 17 08:10", "3 Papatya 3 08:14"), stored(intro, rid));
        Route route = DB.getDatabase(intro).getRouteDao().getRoute(rid);
        assertTrue(route.getShape().length() > 0);
        // The returned shape is stored and marked valid.
        assertEquals(1, route.getShapeValid());
        assertEquals(1, route.getRouteOptimizeCount());
        // Three stops at 10 credits each cost 30, so 50 becomes 20 both on the server and in
        // prefs.
        assertEquals(20, server.creditOf("plan@example.com"));
        assertEquals(20, PrefsHelper.getInt(intro, "credit_amount"));
        assertEquals(Activity.RESULT_OK, shadowOf(optimize).getResultCode());
    }

    /** Too little credit, or a hand-made order without a subscription: nothing is sent to the server. */
    @Test
    public void shortCreditAndManualOrderWithoutSubscriptionSendNothing() throws Exception {
        Activity intro = signIn("short@example.com");
        long rid = depotRoute(intro);
        // Three more stops make six, which at 10 credits a stop comes to 60, more than the 50
        // held.
        addStops(intro, rid, new String[][]{{"Menekse 3", "41.019626", "28.970734"}, {"Zeytin 3", "40.993655", "28.948423"}, {"Zeytin 17", "41.003509", "29.004290"}});
        // Counted before the screen opens, so the later equality shows that neither kind of
        // request was sent.
        long sent = requests("optimize-route-v6/") + requests("route/recalculate-v4/");
        OptimizeActivity optimize = openOptimize(intro, rid);
        // The subscribe link opens the subscription screen.
        optimize.findViewById(R.id.linkOptimize).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(optimize).getNextStartedActivity().getComponent().getClassName());
        optimize.optimizeButton.performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The dialog shows just its warning and its two buttons.
        assertEquals(List.of(optimize.getString(R.string.optimize_permission_warning), optimize.getString(R.string.upgrade), "Cancel"),
                StandIn.texts(refused.getWindow().getDecorView()));
        refused.findViewById(R.id.okButton).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(optimize).getNextStartedActivity().getComponent().getClassName());

        RouteStopMapActivity map = WorkRouteTest.openMap(intro, rid);
        // Moving the first stop down one place makes the order hand-made, which the next optimise
        // screen reports as manualReorder.
        map.stopAdapter.onItemMove(0, 1);
        map.navigationHintIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        OptimizeActivity manual = StandIn.next(map, OptimizeActivity.class);
        assertTrue(manual.manualReorder);
        manual.optimizeButton.performClick();
        // Without a subscription, the optimise button on a hand-made order leads to the
        // subscription screen.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(manual).getNextStartedActivity().getComponent().getClassName());
        assertEquals(sent, requests("optimize-route-v6/") + requests("route/recalculate-v4/"));
        // No credit was spent, since nothing reached the server.
        assertEquals(50, server.creditOf("short@example.com"));
    }

    /** A route whose stops are all done goes out empty: the server's refusal is shown and nothing changes. */
    @Test
    public void serverRefusalOfAFinishedRouteIsShown() throws Exception {
        Activity intro = signIn("finished@example.com");
        long rid = depotRoute(intro);
        // Each route stop gets state 1 with the current time, so the route goes out with no open
        // stops.
        for (RouteStopView v : DB.getDatabase(intro).getRouteStopsDao().getAll(rid)) {
            DB.getDatabase(intro).getRouteStopsDao().updateRouteStopState(1, v.getRouteStop().getRsid(), System.currentTimeMillis());
        }
        List<String> before = stored(intro, rid);
        OptimizeActivity optimize = openOptimize(intro, rid);
        optimize.optimizeButton.performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The server's refusal text is shown in an AlertDialog, and the screen stays open.
        assertEquals("The route has no stops.", message.getText().toString());
        assertFalse(optimize.isFinishing());
        // The stored order and the credit are both unchanged.
        assertEquals(before, stored(intro, rid));
        assertEquals(50, server.creditOf("finished@example.com"));
    }

    /** Optimised again within the cache time, only the stop added since is charged. */
    @Test
    public void reoptimisingChargesOnlyTheNewStop() throws Exception {
        Activity intro = signIn("again@example.com");
        long rid = depotRoute(intro);
        OptimizeActivity first = openOptimize(intro, rid);
        first.optimizeButton.performClick();
        StandIn.await(first::isFinishing);
        // One stop is added after the first run, making four.
        addStops(intro, rid, new String[][]{{"Menekse 3", "41.019626", "28.970734"}});

        RouteStopMapActivity map = WorkRouteTest.openMap(intro, rid);
        assertEquals("TR", map.countryCode);
        map.navigationHintIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        OptimizeActivity again = StandIn.next(map, OptimizeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Within the cache time only the new stop is priced: one stop at 10 credits.
        assertEquals(10, again.optimizeCredits);
        again.optimizeButton.performClick();
        StandIn.await(again::isFinishing);
        // 20 left after the first run, minus 10, leaves 10 on the server and in prefs.
        assertEquals(10, server.creditOf("again@example.com"));
        assertEquals(10, PrefsHelper.getInt(intro, "credit_amount"));
        assertEquals(2, DB.getDatabase(intro).getRouteDao().getRoute(rid).getRouteOptimizeCount());
        assertEquals(4, stored(intro, rid).size());
    }

    /**
     * AppConstants.isSubscribed is static and is set by the purchase in the subscriber test, so
     * after every test it is cleared and the state derived from it is refreshed.
     */
    @After
    public void unsubscribe() {
        AppConstants.isSubscribed = false;
        AppUtils.refreshSubscriptionState(RuntimeEnvironment.getApplication());
    }

    /** A subscriber's hand-made order is recalculated: the order stays, arrival times are stored, nothing is charged. */
    @Test
    public void subscriberRecalculatesAHandMadeOrder() throws Exception {
        Activity intro = signIn("pro@example.com");
        long rid = depotRoute(intro);
        Route stored = DB.getDatabase(intro).getRouteDao().getRoute(rid);
        // A fixed end address replaces the automatic end, with mode 3 and time windows on; mode 3
        // is checked later in the request body.
        stored.setEndLocation(RouteEndpoint.address("Zeytin Sokak 17, Cinarli", 41.003509, 29.004290).toTag());
        stored.setMode(3);
        stored.setTimeWindow(1);
        DB.getDatabase(intro).getRouteDao().updateRoute(stored);
        SubscriptionActivity store = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        Purchase purchase = new Purchase("{\"productId\":\"subscription_monthly\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "signature");
        // Response code 0 is Play Billing's OK, and acknowledging the monthly subscription through
        // this callback makes the user a subscriber.
        new PurchaseVerificationCallback(store, purchase).onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(0).build());

        RouteStopMapActivity map = WorkRouteTest.openMap(intro, rid);
        RouteStopDragCallback drag = new RouteStopDragCallback(map.navigationController);
        RecyclerView list = map.stopRecycler;
        // The list is laid out so that positions 0 and 2 have view holders for the drag.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        // Replays a drag of the first stop to the third place in the order an ItemTouchHelper
        // calls these methods: onMove, onMoved, then clearView.
        drag.onMove(list, first, last);
        drag.onMoved(list, first, 0, last, 2, 0, 0);
        drag.clearView(list, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Lale 17 ends up first in storage, so the dragged order was saved before the optimise
        // screen opens.
        StandIn.await(() -> stored(intro, rid).get(0).startsWith("1 Lale 17"));
        map.navigationHintIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        OptimizeActivity manual = StandIn.next(map, OptimizeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Time windows on: their panel shows; the own order switches off the working time.
        assertTrue(manual.findViewById(R.id.edtText0).isShown());
        assertFalse(manual.findViewById(R.id.edtText1).isEnabled());
        long sent = requests("route/recalculate-v4/");
        manual.optimizeButton.performClick();
        StandIn.await(manual::isFinishing);

        // The dragged order is kept, and recalculation fills in the arrival times.
        assertEquals(List.of("1 Lale 17 08:44", "2 Gul 42 09:48", "3 Papatya 3 10:58"), stored(intro, rid));
        Route route = DB.getDatabase(intro).getRouteDao().getRoute(rid);
        assertTrue(route.getShape().length() > 0);
        assertEquals(1, route.getShapeValid());
        // Exactly one recalculate request was sent, and the last one carried mode 3 in its body.
        assertEquals(sent + 1, requests("route/recalculate-v4/"));
        assertEquals(3, server.received().stream().filter(r -> r.path.equals("route/recalculate-v4/")).reduce((a, b) -> b).get().body.get("mode").getAsInt());
        // Recalculating a subscriber's own order costs nothing, so the credit stays at 50.
        assertEquals(50, server.creditOf("pro@example.com"));
        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());
    }
}
