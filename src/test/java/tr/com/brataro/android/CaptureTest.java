/*
 * Robolectric tests for CaptureIntentActivity, which turns shared text, a shared link or a geo:
 * URI into a stop form and saves it. Each test grants permissions, signs in and builds the
 * activity with a chosen intent. It then waits for the form or reads its fields, and checks the
 * stop and route tables after save. Links without coordinates are sent to the BackendServer, and
 * the tests inspect the requests it received at the capture-location/ path. Other cases cover no
 * session, text with no link, a stop already at the same point, and a name already in use.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import unnamed.AppConstants;

/** Job 13: a stop from a shared link, shared text or a geo: URI. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /** Location and notifications granted first, so no permission request races the screens the test awaits. */
    static android.app.Activity signIn(String mail) throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.POST_NOTIFICATIONS);
        return StandIn.signIn(mail);
    }

    private static CaptureIntentActivity capture(Intent intent) {
        // setup() moves the activity through create, start and resume, so the intent is already
        // parsed when the test reads any field.
        return Robolectric.buildActivity(CaptureIntentActivity.class, intent).setup().get();
    }

    static String dialogMessage() {
        // Reads the message text of the most recently shown dialog; it fails if no dialog has been
        // shown.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent shared(String text) {
        // Builds a plain-text ACTION_SEND intent, the form other apps use when sharing.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static long route(String name) {
        Route route = new Route();
        route.setName(name);
        route.setRouteDate(new Date());
        // Inserts the route straight through the DAO and returns the new row id.
        return DB.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).getRouteDao().insertRoute(route);
    }

    @Test
    public void sharedLinkBecomesAStopInTheChosenRoute() throws Exception {
        BackendServer server = StandIn.server();
        android.app.Activity intro = signIn("capture@example.com");
        // These static AppConstants fields are set before the activity is built, so the capture
        // reads them as the test needs.
        AppConstants.lastUpdateTime = 0;
        AppConstants.isOfflineMode = false;
        long monday = route("Monday");
        long tuesday = route("Tuesday");
        // The first text line becomes the stop name, and the second is a link served by the test
        // server.
        CaptureIntentActivity capture = capture(shared("Lale Caddesi 17, Cinarli\n" + server.url() + "p/harbour"));
        // The name field stays hidden while the location is still being resolved.
        assertFalse(capture.stopNameInput.isShown());
        // The link holds no coordinates: the redirect is followed, then the page times out and the server reads the link.
        StandIn.await(() -> {
            // Advances the main looper one second per poll so the activity's delayed timeout can
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return capture.formScroll.getVisibility() == View.VISIBLE && capture.loadingLayout.getVisibility() == View.GONE;
        });
        // The server received the shared link in the url field of its body.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("capture-location/")
                && r.body.get("url").getAsString().endsWith("p/harbour")));
        assertEquals("Lale Caddesi 17, Cinarli", capture.stopNameInput.getText().toString());
        // The latitude comes from the server's reply, because the link itself holds no
        // coordinates.
        assertEquals("40.98725", capture.latitudeInput.getText().toString());

        capture.phoneInput.setText("+90 555 0101");
        assertTrue(capture.stopNameInput.isShown());
        // The route spinner stays hidden until addToRouteCheck is ticked.
        assertFalse(capture.routeSpinner.isShown());
        capture.addToRouteCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.routeSpinner.isShown());
        // Both routes inserted above are offered.
        assertEquals(2, capture.routeSpinner.getCount());
        // The test does not assume which route the second entry is; it reads capture.route
        // afterwards to find the chosen one.
        capture.routeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(capture.isFinishing());
        DB db = DB.getDatabase(capture);
        List<Stop> stops = db.getStopDao().getAll("");
        assertEquals(1, stops.size());
        assertEquals("Lale Caddesi 17, Cinarli", stops.get(0).getStopName());
        assertEquals("+90 555 0101", stops.get(0).getPhoneNumber());
        assertEquals(28.973692, stops.get(0).getLon(), 1e-6);
        long chosen = capture.route.getRid();
        List<RouteStopView> inRoute = db.getRouteStopsDao().getAll(chosen);
        assertEquals(1, inRoute.size());
        assertEquals(stops.get(0).getSid(), inRoute.get(0).getStop().getSid());
        // The route that was not chosen gets no entry.
        assertEquals(0, db.getRouteStopsDao().getAll(chosen == monday ? tuesday : monday).size());
    }
    @Test
    public void geoUrisGiveCoordinatesAddressAndNameAndANameIsRequired() throws Exception {
        signIn("geo@example.com");
        // The q parameter supplies both coordinates and the bracketed name, replacing the 0,0 in
        // the path.
        CaptureIntentActivity byQuery = capture(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=41.0122,28.9660(Corner+Shop)")));
        assertEquals("Corner Shop", byQuery.stopNameInput.getText().toString());
        assertEquals("41.0122", byQuery.latitudeInput.getText().toString());

        // The coordinates come from the path, and q supplies the address with the name in
        // brackets.
        CaptureIntentActivity byPath = capture(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.98848,28.979595?q=Lale+Caddesi+3+(Bakery)")));
        assertEquals("Bakery", byPath.stopNameInput.getText().toString());
        // A name of only spaces counts as empty: a toast is shown, the activity stays open and no
        // stop is saved.
        byPath.stopNameInput.setText("  ");
        byPath.findViewById(R.id.saveButton).performClick();
        assertEquals(byPath.getString(R.string.stopName) + " " + byPath.getString(R.string.required), ShadowToast.getTextOfLatestToast());
        assertFalse(byPath.isFinishing());
        assertEquals(0, DB.getDatabase(byPath).getStopDao().getStopCount());

        byPath.stopNameInput.setText("Bakery");
        byPath.findViewById(R.id.saveButton).performClick();
        Stop saved = DB.getDatabase(byPath).getStopDao().getAll("").get(0);
        // The address is the q text before the brackets, with plus signs read as spaces.
        assertEquals("Lale Caddesi 3", saved.getAddress());
        assertEquals(40.98848, saved.getLat(), 1e-9);
        assertTrue(byPath.isFinishing());
    }

    @Test
    public void withoutSessionTextOrKnownPlaceTheNotFoundDialogShows() throws Exception {
        BackendServer server = StandIn.server();
        StandIn.fresh();
        // Without a signed-in session, even a geo URI with coordinates ends in the not-found
        // dialog.
        CaptureIntentActivity noSession = capture(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=41.0122,28.9660")));
        assertEquals(noSession.getString(R.string.locationErrorRefreshMap), dialogMessage());

        signIn("unknown@example.com");
        CaptureIntentActivity noLink = capture(shared("just some words"));
        // With no link in the text, the dialog appends the shared text after "URL: ".
        assertEquals(noLink.getString(R.string.locationErrorRefreshMap) + "\n\nURL: just some words",
                dialogMessage());

        CaptureIntentActivity unknown = capture(shared("Nowhere Lane 9\n" + server.url() + "p/nowhere"));
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return unknown.formScroll.getVisibility() == View.VISIBLE && unknown.loadingLayout.getVisibility() == View.GONE;
        });
        // The server received the first text line as the name.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("capture-location/")
                && r.body.get("name").getAsString().equals("Nowhere Lane 9")));
        // The server had no place for this link, so the dialog ends with the link and the latitude
        // stays empty.
        assertTrue(dialogMessage().endsWith("p/nowhere"));
        assertEquals("", unknown.latitudeInput.getText().toString());
    }

    private static Stop bakery(double lat, double lon) {
        Stop stop = new Stop();
        stop.setStopName("Bakery");
        stop.setLat(lat);
        stop.setLon(lon);
        stop.setStopColor("#E53935");
        stop.setStopNote("Back door");
        // Stores the new row id back on the stop so tests can compare sids.
        stop.setSid(DB.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).getStopDao().insertStop(stop));
        return stop;
    }

    @Test
    public void aPhoneAddedToAKnownStopKeepsItsColourAndNote() throws Exception {
        signIn("known@example.com");
        Stop known = bakery(40.98848, 28.979595);
        CaptureIntentActivity capture = capture(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.98848,28.979595?q=Lale+Caddesi+3+(Bakery)")));
        capture.phoneInput.setText("+90 555 0101");
        capture.findViewById(R.id.saveButton).performClick();
        Stop saved = DB.getDatabase(capture).getStopDao().getAll("").get(0);
        // The sid is unchanged, so a capture at the same coordinates updated the known stop
        // instead of inserting a new one.
        assertEquals(known.getSid(), saved.getSid());
        assertEquals("+90 555 0101", saved.getPhoneNumber());
        // The colour and note, which the form does not set, survive the update.
        assertEquals("#E53935", saved.getStopColor());
        assertEquals("Back door", saved.getStopNote());
    }

    @Test
    public void aNewStopNamedLikeAnotherGetsANumberedName() throws Exception {
        signIn("twice@example.com");
        // The existing Bakery sits at other coordinates, so the capture inserts a second stop.
        bakery(41.0122, 28.9660);
        CaptureIntentActivity capture = capture(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.98848,28.979595?q=Lale+Caddesi+3+(Bakery)")));
        capture.findViewById(R.id.saveButton).performClick();
        // The new stop's name gets " - 1" appended, and the names are sorted so insertion order
        // does not matter.
        assertEquals(List.of("Bakery", "Bakery - 1"), DB.getDatabase(capture).getStopDao().getAll("").stream().map(Stop::getStopName).sorted().collect(java.util.stream.Collectors.toList()));
    }
}
