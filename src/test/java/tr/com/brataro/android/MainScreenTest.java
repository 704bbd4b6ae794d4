/*
 * Drives the signed-in main screen under Robolectric. Each test signs a user in, skips the screen
 * that follows, writes routes and stops straight into DB, then reaches the home cards, route list
 * or stop list through the screen's own controls. The helpers build rows (route, stop), open a
 * list in the StopFragment container (routeList, stopList), fire popup menu items (menu) and
 * reduce shown items to their names (names). This lets every assertion compare plain name lists in
 * display order. Data written after a list is shown only appears once that list is opened again.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.fragment.HomeFragment;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;
import unnamed.PrefsHelper;

/** Job 3: the main screen, its home cards, the route list and the stop list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Signs in through StandIn.signIn, taps textViewLater on the screen that follows, and returns
     * the MainActivity that StandIn.next reports as started from there. Every test starts here, so
     * each one begins on a fresh main screen for its own mail.
     */
    static MainActivity signedInMain(String mail) throws Exception {
        // Granted beforehand, so the login screen's permission request does not race the PIN screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity intro = StandIn.signIn(mail);
        // This click starts the activity that the next line looks for.
        intro.findViewById(R.id.textViewLater).performClick();
        return StandIn.next(intro, MainActivity.class);
    }

    /**
     * Inserts a route dated daysAgo days before today at local midnight and returns the id from
     * insertRoute. For example, daysAgo 2 gives today minus two days at 00:00:00.000, so equal
     * daysAgo values give equal dates at any hour the test runs.
     */
    private static long route(DB db, String name, int daysAgo, String country) {
        Route r = new Route();
        r.setName(name);
        Calendar c = Calendar.getInstance();
        // The negated count moves the date backward, and Calendar.add carries over month and year
        // boundaries.
        c.add(Calendar.DATE, -daysAgo);
        r.setRouteDate(startOfDay(c));
        r.setRouteCountry(country);
        return db.getRouteDao().insertRoute(r);
    }

    /**
     * Truncates the given Calendar in place to midnight and returns it as a Date, so the caller's
     * Calendar is changed as well.
     */
    private static java.util.Date startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Stores the stop through BL.insertStop rather than the DAO. The address is built from the
     * name, so "Lale Bakery" gets "Lale Bakery Sokak 1".
     */
    private static void stop(DB db, String name, String color, boolean favorite) {
        Stop s = new Stop();
        s.setStopName(name);
        s.setAddress(name + " Sokak 1");
        s.setStopColor(color);
        s.setFavorite(favorite);
        BL.insertStop(db, s);
    }

    /**
     * Keeps list order and maps a Route to getName and anything else to getStopName. An item of
     * any other type throws ClassCastException at the Stop cast.
     */
    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            out.add(o instanceof Route ? ((Route) o).getName() : ((Stop) o).getStopName());
        }
        return out;
    }

    /**
     * Uses the home card with id route when it is on screen. Otherwise it switches the bottom bar
     * to stops and then back to routes, so the routes selection is a change even when routes is
     * already selected. The tests rely on a second call showing a newly opened list that holds
     * data added since.
     */
    private static RouteFragment routeList(MainActivity main) throws Exception {
        if (main.findViewById(R.id.route) != null) {
            main.findViewById(R.id.route).performClick();
        } else {
            main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_stops);
            main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_routes);
        }
        // Both lists sit in the container with id StopFragment, so only the type check tells which
        // list is showing. Waiting for the adapter keeps later reads of its items from meeting
        // null.
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof RouteFragment);
        RouteFragment f = (RouteFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        StandIn.await(() -> f.adapter != null);
        return f;
    }

    private static StopFragment stopList(MainActivity main) throws Exception {
        main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_stops);
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof StopFragment);
        StopFragment f = (StopFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        StandIn.await(() -> f.adapter != null);
        return f;
    }

    /**
     * Opens the route menu and calls the item listener of the latest popup that Robolectric
     * recorded, with the menu item looked up by id.
     */
    private static void menu(RouteFragment f, int item) {
        f.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void homeCardOpensRouteListThatSortsFiltersAndUnarchivesThenTheStopList() throws Exception {
        MainActivity main = signedInMain("mia@example.com");
        DB db = DB.getDatabase(main);
        // Two active routes dated two days and one day ago, plus Coast tour nine days ago, which
        // is archived below.
        route(db, "Zeytin run", 2, "Turkey");
        route(db, "Market day", 1, "Turkey");
        long old = route(db, "Coast tour", 9, "Greece");
        // The archive flag comes first and the route id second, so 1 marks Coast tour as archived.
        db.getRouteDao().updateRouteArchiveStatus(1, old);
        stop(db, "Lale Bakery", "#FF0000", true);
        stop(db, "Zeytin Market", "#00FF00", false);
        stop(db, "Harbour Office", "#00FF00", false);

        RouteFragment f = routeList(main);
        // The archived route is left out of the list and is only counted on the archived card.
        assertEquals(List.of("Zeytin run", "Market day"), names(f.displayedRoutes));
        assertEquals("1", f.archivedCount.getText().toString());
        // Sorting by name turns the default order into alphabetical order.
        menu(f, R.id.sortByName);
        assertEquals(List.of("Market day", "Zeytin run"), names(f.displayedRoutes));
        // The lowercase "market" still matches "Market day", so the search ignores case.
        f.searchEditText.setText("market");
        assertEquals(List.of("Market day"), names(f.displayedRoutes));
        f.clearFilterButton.performClick();

        // The archived card switches the list to archived routes only.
        f.archivedCard.performClick();
        assertEquals(List.of("Coast tour"), names(f.displayedRoutes));
        StandIn.await(() -> f.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Tapping this row's archived toggle clears the flag, which is then read back from the DAO
        // until it is 0.
        f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.routeItemArchived).performClick();
        StandIn.await(() -> db.getRouteDao().getRoute(old).getArchived() == 0);
        // allRoutes holds all three routes again once Coast tour is active.
        assertEquals(3, f.allRoutes.size());

        StopFragment s = stopList(main);
        // Here the order matches insertion order, and neither colour nor favourite hides a stop by
        // default.
        assertEquals(List.of("Lale Bakery", "Zeytin Market", "Harbour Office"), names(s.adapter.items));
        s.searchEditText.setText("market");
        assertEquals(List.of("Zeytin Market"), names(s.adapter.items));
        // The bottom bar's address book opens a stop on a tap.
        StandIn.await(() -> {
            // The recycler is measured and laid out at 1080 by 4000 on each poll, so that its
            // first view holder exists to be clicked.
            s.recyclerView.measure(0, 0);
            s.recyclerView.layout(0, 0, 1080, 4000);
            return s.recyclerView.findViewHolderForAdapterPosition(0) != null;
        });
        s.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(StopFormActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the tapped stop's id as the long extra stopID; the 0 is only
        // getLongExtra's fallback.
        assertEquals(((Stop) s.adapter.items.get(0)).getSid(), form.getLongExtra("stopID", 0));
    }

    @Test
    public void routeFiltersCombineAndSortIsRemembered() throws Exception {
        MainActivity main = signedInMain("rule@example.com");
        DB db = DB.getDatabase(main);
        RouteFragment f = routeList(main);
        // With no routes, the empty text shows in place of the list.
        assertEquals(View.VISIBLE, f.emptyTextView.getVisibility());
        assertEquals(View.GONE, f.recyclerView.getVisibility());

        route(db, "Market north", 3, "Turkey");
        route(db, "Market south", 1, "Turkey");
        route(db, "Harbour", 1, "Greece");
        // Reopening picks up the three routes added above. The copy list is never reassigned, so
        // the lambda can capture it, which f cannot be because it is reassigned.
        f = routeList(main);
        RouteFragment list = f;
        StandIn.await(() -> list.displayedRoutes.size() == 3);
        // Country matches the search too; one filter alone lets any match through.
        f.searchEditText.setText("greece");
        assertEquals(List.of("Harbour"), names(f.displayedRoutes));
        // Search and a date together: a route must match both.
        assertTrue(!f.endDateView.isShown());
        f.filterButton.performClick();
        assertTrue(f.endDateView.isShown());
        // The end date is yesterday's midnight, written in the app's own date format so the field
        // parses it back.
        f.endDateView.setText(unnamed.AppUtils.getDateFormat(main).format(startOfDay(dayOffset(-1))));
        f.searchEditText.setText("market");
        assertEquals(List.of("Market south"), names(f.displayedRoutes));
        f.searchEditText.setText("nowhere");
        assertTrue(f.displayedRoutes.isEmpty());
        // When the filters leave nothing, the no-results view shows.
        assertEquals(View.VISIBLE, f.noResultsView.getVisibility());
        f.clearFilterButton.performClick();
        // Clearing the filters drops both the search and the date, so all three routes return.
        assertEquals(3, f.displayedRoutes.size());
        // The filter dialog's spans are one choice: the span picked last sets the start date.
        menu(f, R.id.filterRoute);
        android.app.Dialog spans = ShadowDialog.getLatestDialog();
        spans.findViewById(R.id.colorAll).performClick();
        spans.findViewById(R.id.colorRed).performClick();
        spans.findViewById(R.id.button_apply).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With colorRed picked last, the start date becomes 30 days back at midnight.
        assertEquals(unnamed.AppUtils.getDateFormat(main).format(startOfDay(dayOffset(-30))), f.startDateView.getText().toString());
        f.clearFilterButton.performClick();
        menu(f, R.id.filterRoute);
        // Picking colorBlue and applying starts another screen instead of filtering. That screen
        // gets a three-item string list under itemListKey, one item for each route.
        ShadowDialog.getLatestDialog().findViewById(R.id.colorBlue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_apply).performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getStringArrayListExtra(unnamed.AppConstants.itemListKey).size());

        menu(f, R.id.sortByName);
        // A second sort-by-name reverses it to descending and saves "-name" under routeSort.
        menu(f, R.id.sortByName);
        assertEquals(List.of("Market south", "Market north", "Harbour"), names(f.displayedRoutes));
        assertEquals("-name", PrefsHelper.getString2(main, "routeSort", ""));
        // A newly opened list reads the saved sort and shows the same descending order.
        RouteFragment again = routeList(main);
        StandIn.await(() -> again.displayedRoutes.size() == 3);
        assertEquals(List.of("Market south", "Market north", "Harbour"), names(again.displayedRoutes));
    }

    /**
     * Returns now shifted by the given days with the time of day kept, and callers truncate it
     * with startOfDay. For example, -1 gives this time yesterday.
     */
    private static Calendar dayOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    @Test
    public void stopListFiltersByColourAndFavourites() throws Exception {
        MainActivity main = signedInMain("stops@example.com");
        DB db = DB.getDatabase(main);
        stop(db, "Lale Bakery", "#FF0000", true);
        stop(db, "Zeytin Market", "#00FF00", false);
        stop(db, "Harbour Office", "#00FF00", false);
        StopFragment s = stopList(main);
        // The colour picker offers no colours (its colour strings are blank), so the filter is set as its callback would set it.
        s.colorFilter = "#00FF00";
        // updateSearchState is static and takes the fragment; here it reapplies the filters after
        // colorFilter is set directly.
        StopFragment.updateSearchState(s);
        assertEquals(List.of("Zeytin Market", "Harbour Office"), names(s.adapter.items));
        s.searchEditText.setText("harbour");
        assertEquals(List.of("Harbour Office"), names(s.adapter.items));
        // Clearing the search also drops the colour filter, so all three stops return.
        s.clearSearchButton.performClick();
        assertEquals(3, s.adapter.items.size());

        // The search menu button turns on onlyFavorites, which leaves only the favourite Lale
        // Bakery.
        s.searchMenuButton.performClick();
        StandIn.await(() -> s.onlyFavorites && s.adapter.items.size() == 1);
        assertEquals(List.of("Lale Bakery"), names(s.adapter.items));
    }

    @Test
    public void selectAllTakesEveryStopWhileTheSearchHoldsOnlySpaces() throws Exception {
        MainActivity main = signedInMain("spaces@example.com");
        DB db = DB.getDatabase(main);
        stop(db, "Lale Bakery", "#FF0000", true);
        stop(db, "Zeytin Market", "#00FF00", false);
        StopFragment s = stopList(main);
        s.searchEditText.setText(" ");
        // Laying the recycler out gives it a first child to long-click before select all is
        // tapped.
        StopFormTest.layout(s.recyclerView);
        s.recyclerView.getChildAt(0).performLongClick();
        s.selectAllCheckBox.performClick();
        // A search of only spaces filters nothing out, so both stops are selected.
        assertEquals(2, s.selectedStops.size());
    }

    @Test
    public void deletingStopsEndsQuietlyOnceTheStopListIsLeft() throws Exception {
        MainActivity main = signedInMain("leave@example.com");
        DB db = DB.getDatabase(main);
        stop(db, "Lale Bakery", "#FF0000", true);
        StopFragment s = stopList(main);
        // The first stop's id is selected by hand rather than through the list.
        s.selectedStops.add(s.allStops.get(0).getSid());
        // Opening the route list replaces the stop list before the delete step runs.
        routeList(main);
        // The delete's database step, run after the stop list was left.
        new unnamed.StopDeleteTask2(s, unnamed.AppUtils.createProgressDialog(main), 1).run();
        // The stop table ends up empty, so the delete completes with no stop list on screen.
        assertTrue(db.getStopDao().getAll("").isEmpty());
    }

    @Test
    public void homeCardsOpenANewRouteAndTheFavouriteStops() throws Exception {
        // A cloud backup reminder that is due: its dialog leads to the backup screen.
        StandIn.fresh();
        // The reminder pref is written after StandIn.fresh and before sign-in, so the main screen
        // reads it when it opens.
        PrefsHelper.putString2(RuntimeEnvironment.getApplication(), "lastCloudReminder", "1|7");
        MainActivity main = signedInMain("hana@example.com");
        android.app.Dialog reminder = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.radio_skip_backup) != null).findFirst().get();
        reminder.findViewById(R.id.confirmButton).performClick();
        assertEquals(BackupRestoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no favourite stops, the share card only shows the no_results toast and the home
        // fragment stays.
        main.findViewById(R.id.share).performClick();
        StandIn.await(() -> main.getString(R.string.no_results).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof HomeFragment);

        stop(DB.getDatabase(main), "Lale Bakery", "#FF0000", true);
        stop(DB.getDatabase(main), "Zeytin Market", "#00FF00", false);
        // Once a favourite exists, the same card opens the stop list showing only favourites.
        main.findViewById(R.id.share).performClick();
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof StopFragment);
        StopFragment s = (StopFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        StandIn.await(() -> s.adapter != null);
        assertEquals(List.of("Lale Bakery"), names(s.adapter.items));

        main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_home);
        StandIn.await(() -> main.findViewById(R.id.manualSearch) != null);
        // The manualSearch card starts RouteActivity with the action extra "add".
        main.findViewById(R.id.manualSearch).performClick();
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("add", editor.getStringExtra("action"));
    }
}
