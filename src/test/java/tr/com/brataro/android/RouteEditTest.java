/*
 * Drives the route editing screens through Robolectric from a signed-in main screen, then checks
 * what is stored and what is shown. The helpers share the fields main, list and launched, so
 * routeList must run first to set main and list. newRoute, fromRowMenu and editor record in
 * launched the intent that opened a screen, and answer feeds a finished screen's result back to
 * the screen that started it. Each test adds its own stops and routes, walks the screens in the
 * order a user would, then reads the saved rows back.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.RouteStartEndActivity;
import tr.com.brataro.android.activity.SearchStopActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;
import unnamed.PrefsHelper;

/** Job 4: create and edit a route, its start and end. */
@RunWith(RobolectricTestRunner.class)
public class RouteEditTest {

    /**
     * Main screen of the signed-in user, set by routeList; every later helper starts its screens
     * from it.
     */
    private MainActivity main;
    /**
     * Route list fragment; routeList and reload replace it because switching tabs puts a new
     * fragment in the container.
     */
    private RouteFragment list;
    /**
     * Intent that started the last route or start/end screen, kept so answer can pair that
     * screen's result with its request.
     */
    private Intent launched;

    /**
     * Signs in with the given mail, opens the route tab and waits until the StopFragment container
     * holds a RouteFragment whose adapter is set; tests call this before any other helper.
     */
    private RouteFragment routeList(String mail) throws Exception {
        main = MainScreenTest.signedInMain(mail);
        main.findViewById(R.id.route).performClick();
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof RouteFragment);
        list = (RouteFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        StandIn.await(() -> list.adapter != null);
        return list;
    }

    /** The route list again, as the bottom navigation opens it. */
    private void reload() throws Exception {
        // Switching to another tab first makes the second selection a real change, so the route
        // list is opened again and shows the routes added since.
        main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_stops);
        main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_routes);
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof RouteFragment);
        list = (RouteFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        // Also waits for at least one route, since tests call reload only after storing one.
        StandIn.await(() -> list.adapter != null && !list.displayedRoutes.isEmpty());
    }

    /**
     * Opens an empty route screen from the list's add button.
     */
    private RouteActivity newRoute() throws Exception {
        list.addRouteButton.performClick();
        return editor();
    }

    /**
     * Opens the route screen from the popup menu of the row at position, choosing menu entry item
     * (edit or copy in these tests).
     */
    private RouteActivity fromRowMenu(int position, int item) throws Exception {
        // A row's view holder exists only once the list has laid it out, so this waits before
        // clicking.
        StandIn.await(() -> list.recyclerView.findViewHolderForAdapterPosition(position) != null);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.routeItemDetails).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen entry, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return editor();
    }

    /**
     * Takes the screen the main screen started as a RouteActivity and waits until its country is
     * set, which the countryText assertions rely on.
     */
    private RouteActivity editor() throws Exception {
        // peek reads the intent without removing it from Robolectric's started queue.
        launched = shadowOf(main).peekNextStartedActivity();
        RouteActivity ra = StandIn.next(main, RouteActivity.class);
        StandIn.await(() -> ra.country != null);
        return ra;
    }

    /** Hands the finished screen's result back to the screen that launched it. */
    private static void answer(Activity from, Intent launched, Activity to) throws Exception {
        // The request comes from launched and the code and data from the finished screen's shadow,
        // matching what onActivityResult would receive.
        shadowOf(from).receiveResult(launched, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        StandIn.await(() -> true);
    }

    /**
     * Stores a stop named name at lat/lon with address "name Sokak 1", so "Depot Lale" gets "Depot
     * Lale Sokak 1"; returns what BL.insertStop gives, which the copy test uses as a stop id.
     */
    private static long stop(DB db, String name, double lat, double lon) {
        Stop s = new Stop();
        s.setStopName(name);
        s.setAddress(name + " Sokak 1");
        s.setLat(lat);
        s.setLon(lon);
        return BL.insertStop(db, s);
    }

    /** From the route screen's start card: picks the first stop of the address book. */
    private RouteStartEndActivity startFromAddressBook(RouteActivity ra) throws Exception {
        // Sets launched to the start screen's intent, so the caller can answer the route screen
        // after saving it.
        ra.findViewById(R.id.cardStart).performClick();
        launched = shadowOf(ra).peekNextStartedActivity();
        RouteStartEndActivity startEnd = StandIn.next(ra, RouteStartEndActivity.class);
        startEnd.findViewById(R.id.routeStopsCard).performClick();
        // Kept so the search screen's pick can be handed back to the start screen.
        Intent toSearch = shadowOf(startEnd).peekNextStartedActivity();
        SearchStopActivity search = StandIn.next(startEnd, SearchStopActivity.class);
        StopFragment stops = (StopFragment) search.getSupportFragmentManager().findFragmentById(R.id.searchStopFragment);
        // The list has no size in a test window, so each try measures it and lays it out at 1080
        // by 4000 before looking for row 0.
        StandIn.await(() -> {
            stops.recyclerView.measure(0, 0);
            stops.recyclerView.layout(0, 0, 1080, 4000);
            return stops.recyclerView.findViewHolderForAdapterPosition(0) != null;
        });
        // Tapping the first stop finishes the search screen with that stop as its result.
        stops.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        answer(startEnd, toSearch, search);
        return startEnd;
    }

    @Test
    public void newRouteWithCountryStartAndEndIsSavedAndOpened() throws Exception {
        routeList("rita@example.com");
        DB db = DB.getDatabase(main);
        stop(db, "Depot Lale", 41.01, 28.97);
        stop(db, "Zeytin Market", 41.05, 29.01);
        RouteActivity ra = newRoute();
        // Saved here because later helpers overwrite launched; it hands the saved route back to
        // the main screen at the end.
        Intent toRoute = launched;
        // A new route opens with United States as its country.
        assertEquals("United States", ra.countryText.getText().toString());
        // Without a subscription the premium options are dimmed.
        assertEquals(0.5f, ra.timeWindowCheck.getAlpha(), 0f);
        // A new route has no stops to copy; the start card holds the start it opens.
        assertFalse(ra.reverseCheck.isShown());
        assertEquals(ra.startText, ra.findViewById(R.id.cardStart).findViewById(R.id.txtRouteStart));

        ra.countryText.performClick();
        Intent toChooser = shadowOf(ra).peekNextStartedActivity();
        ChooserActivity chooser = StandIn.next(ra, ChooserActivity.class);
        // Row 2 of the chooser, which the assertion below shows to be Germany.
        StandIn.await(() -> chooser.recyclerView.findViewHolderForAdapterPosition(2) != null);
        ((unnamed.StopViewHolder) chooser.recyclerView.findViewHolderForAdapterPosition(2)).container.performClick();
        // Lets work the tap posted with a delay of up to 300 ms run before the chooser's result is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        answer(ra, toChooser, chooser);
        assertEquals("Germany", ra.countryText.getText().toString());

        RouteStartEndActivity start = startFromAddressBook(ra);
        start.findViewById(R.id.saveButton).performClick();
        // launched is the start screen's intent here, set by startFromAddressBook.
        answer(ra, launched, start);
        assertEquals("Depot Lale", ra.startText.getText().toString());

        // The end card opens the same start/end screen; returnToStartCard makes the route end
        // where it starts, saved as "~return~" below.
        ra.findViewById(R.id.cardEnd).performClick();
        Intent toEnd = shadowOf(ra).peekNextStartedActivity();
        RouteStartEndActivity end = StandIn.next(ra, RouteStartEndActivity.class);
        end.returnToStartCard.performClick();
        end.findViewById(R.id.saveButton).performClick();
        answer(ra, toEnd, end);

        // "Route options" hides and shows the route's options.
        ra.findViewById(R.id.paramsToggle).performClick();
        assertFalse(ra.ferryCheck.isShown());
        ra.findViewById(R.id.paramsToggle).performClick();
        // Walking is stored as mode 2, as checked below.
        ra.findViewById(R.id.btnModeWalking).performClick();
        ra.nameEdit.setText("Tuesday north");
        ra.saveButton.performClick();
        // The row is read back by rid only after the screen is finishing.
        StandIn.await(ra::isFinishing);
        Route saved = db.getRouteDao().getRoute(ra.route.getRid());
        assertEquals("Tuesday north", saved.getName());
        assertEquals("DE", saved.getRouteCountryCode());
        assertEquals(2, saved.getMode());
        // The start is kept as name~lat~lon, so Depot Lale at 41.01, 28.97 becomes "Depot
        // Lale~41.01~28.97".
        assertEquals("Depot Lale~41.01~28.97", saved.getStartLocation());
        assertEquals("~return~", saved.getEndLocation());
        // Handing the result to the main screen lists the route and starts the route map with its
        // rid as routeID.
        answer(main, toRoute, ra);
        StandIn.await(() -> list.displayedRoutes.size() == 1);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteStopMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(saved.getRid(), map.getLongExtra("routeID", 0));
        // The next new route starts with the last chosen country, Germany, not United States.
        assertEquals("Germany", newRoute().countryText.getText().toString());
    }

    @Test
    public void saveNamesByDateAndRefusesADuplicateOrAMissingCountryList() throws Exception {
        routeList("sam@example.com");
        DB db = DB.getDatabase(main);
        RouteActivity first = newRoute();
        // With no name typed, the route is named after the date text.
        first.saveButton.performClick();
        StandIn.await(first::isFinishing);
        assertEquals(first.dateText.getText().toString(), db.getRouteDao().getRoute(first.route.getRid()).getName());

        // A second unnamed route on the same date gets the same name; saving is refused with
        // route_save_failed, the button is enabled again and the screen stays open.
        RouteActivity second = newRoute();
        second.saveButton.performClick();
        StandIn.await(() -> second.saveButton.isEnabled());
        assertEquals(second.getString(R.string.route_save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());

        // With no country, saving shows the connection error and stores nothing, so the count
        // stays 1.
        second.country = null;
        second.nameEdit.setText("Evening");
        second.saveButton.performClick();
        assertEquals(second.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getRouteDao().getRouteCount());
    }

    @Test
    public void editKeepsTheRowAndCopyTakesTheStopsAndNotes() throws Exception {
        routeList("eda@example.com");
        DB db = DB.getDatabase(main);
        Route monday = new Route();
        monday.setName("Monday");
        // Dated 86400000 ms, one day, before now.
        monday.setRouteDate(new java.util.Date(System.currentTimeMillis() - 86400000L));
        monday.setRouteCountry("Turkey");
        monday.setRouteCountryCode("TR");
        monday.setMode(3);
        long rid = db.getRouteDao().insertRoute(monday);
        // Sequence numbers 1 and 2; latitudes are 41.0 + seq / 100, giving 41.01 and 41.02.
        int seq = 1;
        for (String name : new String[] {"Depot Lale", "Zeytin Market"}) {
            RouteStop rs = new RouteStop();
            rs.setRouteId(rid);
            rs.setStopId(stop(db, name, 41.0 + seq / 100.0, 29.0));
            rs.setSequenceNumber(seq++);
            rs.setNote("ring twice");
            db.getRouteStopsDao().insertRouteStop(rs);
        }
        // The list is reloaded so it shows the route that was inserted directly.
        reload();
        RouteActivity edit = fromRowMenu(0, R.id.action_edit);
        assertEquals("Monday", edit.nameEdit.getText().toString());
        // The country of an existing route cannot be changed while editing.
        assertFalse(edit.countryText.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        edit.nameEdit.setText("Monday late");
        edit.saveButton.performClick();
        StandIn.await(edit::isFinishing);
        // Editing updates the same row: the count stays 1 and the country and mode are kept.
        assertEquals(1, db.getRouteDao().getRouteCount());
        assertEquals("Monday late", db.getRouteDao().getRoute(rid).getName());
        assertEquals("TR", db.getRouteDao().getRoute(rid).getRouteCountryCode());
        assertEquals(3, db.getRouteDao().getRoute(rid).getMode());

        reload();
        // A copy opens with " (word_copy)" after the name and offers reverse, since the route has
        // stops.
        RouteActivity copy = fromRowMenu(0, R.id.action_copy_route);
        assertEquals("Monday late (" + copy.getString(R.string.word_copy) + ")", copy.nameEdit.getText().toString());
        assertTrue(copy.reverseCheck.isShown());
        copy.reverseCheck.setChecked(true);
        copy.saveButton.performClick();
        StandIn.await(copy::isFinishing);
        long newRid = copy.route.getRid();
        // The copy is a new row that carries both stops, their notes and a stop count of 2.
        assertTrue(newRid != rid);
        List<RouteStopView> copied = db.getRouteStopsDao().getAll(newRid);
        assertEquals(2, copied.size());
        assertEquals("ring twice", copied.get(0).getRouteStop().getNote());
        assertEquals(2, db.getRouteDao().getRoute(newRid).getRouteStopCount());
    }

    @Test
    public void defaultStartIsRememberedForTheNextRouteUntilReset() throws Exception {
        routeList("dina@example.com");
        stop(DB.getDatabase(main), "Depot Lale", 41.01, 28.97);
        RouteActivity ra = newRoute();
        RouteStartEndActivity start = startFromAddressBook(ra);
        // Checking the box asks for confirmation, and the positive button leaves it checked.
        start.introCheckBox.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(start.introCheckBox.isChecked());
        start.findViewById(R.id.saveButton).performClick();
        // Saving stores the start in prefs under routeStartLoc, in the same name~lat~lon form.
        assertEquals("Depot Lale~41.01~28.97", PrefsHelper.getString2(main, "routeStartLoc", ""));

        // The first route screen closes unsaved, yet the next new route opens with the remembered
        // start at latitude 41.01.
        ra.finish();
        RouteActivity next = newRoute();
        assertEquals("Depot Lale", next.startText.getText().toString());
        assertEquals(41.01, next.route.getStartLat(), 1e-9);

        next.findViewById(R.id.cardStart).performClick();
        RouteStartEndActivity again = StandIn.next(next, RouteStartEndActivity.class);
        // This clears routeStartLoc to an empty string (not the "none" default, so the key still
        // exists) and hides the start card.
        again.findViewById(R.id.returnToHuntingRegion).performClick();
        assertEquals("", PrefsHelper.getString2(main, "routeStartLoc", "none"));
        assertEquals(android.view.View.GONE, again.startCard.getVisibility());
    }
}
