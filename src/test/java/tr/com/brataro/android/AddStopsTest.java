package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.HistoryActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.fragment.StopFragment;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;
import unnamed.MapActivityListener;
import unnamed.MapReadyHandler;
import unnamed.MarkerSource;

/** Job 8: stops from the map or the address book into a route; all stops on a map; a stop's history. */
@RunWith(RobolectricTestRunner.class)
public class AddStopsTest {

    @After
    public void blanks() {
        new StopFormTest().blanks();
    }

    static long stop(DB db, String name, String address, double lat, double lon) {
        Stop stop = new Stop();
        stop.setStopName(name);
        stop.setAddress(address);
        stop.setLat(lat);
        stop.setLon(lon);
        stop.setStopCountryCode("US");
        return BL.insertStop(db, stop);
    }

    static MarkerItem marker(List<MarkerItem> items, String title) {
        return items.stream().filter(m -> m.getTitle().equals(title)).findFirst().get();
    }

    static List<String> routeStops(DB db, long rid) {
        return db.getRouteStopsDao().getAll(rid).stream().map(r -> r.getStop().getStopName()).sorted().collect(Collectors.toList());
    }

    @Test
    public void stopsOnTheMapMakeARouteAndTheMapPickerAddsMore() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("map@example.com");
        DB db = DB.getDatabase(intro);
        stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);
        route(db, "Tuesday");
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = StandIn.next(intro, MainActivity.class);
        main.findViewById(R.id.map).performClick();
        MapActivity map = StandIn.next(main, MapActivity.class);
        new MapReadyHandler(map, 1).onMapReady(StopFormTest.map(40.74, -73.98));
        List<MarkerItem> markers = new ArrayList<>(map.clusterRenderer.getAlgorithm().getItems());
        assertEquals(3, markers.size());
        assertEquals(map.getString(R.string.markers) + " (3)", map.getTitle().toString());
        assertTrue(!map.selectedButton.isShown()); // the selection bar shows only with a selection

        for (String name : new String[]{"Bakery", "Florist"}) {
            new MapActivityListener(map, 3).onClusterItemClick(marker(markers, name));
            ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.stopCheckbox)).performClick();
        }
        assertTrue(map.selectedButton.isShown());
        assertEquals(map.getString(R.string.select_stops) + " (2)", map.dialogButton.getText().toString());
        map.dialogButton.performClick(); // the chosen stops' rows lead to the stop on the map, without its actions
        Dialog chosen = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chosen.findViewById(R.id.selectionLayoutContainer).getHeight() > 0 && !chosen.findViewById(R.id.stopDetailsImageButton).isShown());
        map.selectedButton.performClick();
        Dialog routeDialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) routeDialog.findViewById(R.id.titleTextView)).getText().toString().contains("Tuesday (0)"));
        ((RadioButton) routeDialog.findViewById(R.id.rb_route)).setChecked(true);
        ((EditText) routeDialog.findViewById(R.id.et_captions)).setText("Wednesday");
        routeDialog.findViewById(R.id.btn_show).performClick();
        long rid = db.getRouteDao().getRouteReport().stream().filter(r -> r.getRoute().getName().equals("Wednesday")).findFirst().get().getRoute().getRid();
        assertEquals(List.of("Bakery", "Florist"), routeStops(db, rid));

        ArrayList<Long> ids = new ArrayList<>();
        for (RouteStopView view : db.getRouteStopsDao().getAll(rid)) {
            ids.add(view.getStop().getSid());
        }
        Intent intent = new Intent(map, AddStopFromMapActivity.class);
        intent.putExtra("routeID", rid);
        intent.putExtra("routeStopIds", ids);
        AddStopFromMapActivity add = Robolectric.buildActivity(AddStopFromMapActivity.class, intent).setup().get();
        assertEquals(View.GONE, add.menuButton.getVisibility()); // the search is empty: nothing to clear
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        assertEquals(add.headerLayout, add.panelToggleButton.getParent()); // tapping the header toggles the panel
        List<MarkerItem> offered = new ArrayList<>(add.markerClusterer.getAlgorithm().getItems());
        new MarkerSource(add).onClusterItemClick(marker(offered, "Grocer"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop).performClick();
        assertEquals(List.of("Bakery", "Florist", "Grocer"), routeStops(db, rid));
        shadowOf(add).clickMenuItem(R.id.apply);
        assertEquals(103, shadowOf(add).getResultCode());
    }

    static long route(DB db, String name, long... sids) {
        Route route = new Route();
        route.setName(name);
        route.setRouteCountryCode("US");
        route.setRouteDate(new java.util.Date());
        long rid = db.getRouteDao().insertRoute(route);
        for (long sid : sids) {
            RouteStop rs = new RouteStop();
            rs.setRouteId(rid);
            rs.setStopId(sid);
            rs.setSequenceNumber(1);
            db.getRouteStopsDao().insertRouteStop(rs);
        }
        return rid;
    }

    @Test
    public void aStopsHistoryListsTheRoutesItWasOn() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("history@example.com");
        DB db = DB.getDatabase(intro);
        long bakery = stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        long florist = stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        route(db, "Monday", bakery, florist);
        route(db, "Friday", bakery);
        long grocer = stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);
        assertEquals(View.GONE, StopFormTest.editForm(intro, grocer).clearButton.getVisibility());

        StopFormActivity form = StopFormTest.editForm(intro, bakery);
        form.clearButton.performClick();
        HistoryActivity history = StandIn.next(form, HistoryActivity.class);
        assertEquals(history.getString(R.string.title_activity_history) + " (2)", history.getTitle().toString());
        RecyclerView list = history.findViewById(R.id.result_list);
        StopFormTest.layout(list);
        List<String> shown = StandIn.texts(list);
        assertTrue(shown.toString(), shown.contains("Monday") && shown.contains("Friday") && shown.contains("Open the route"));
    }

    @Test
    public void theMapPickerOffersOnlyTheRoutesCountryAndRemovesStopsOnTheRoute() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("picker@example.com");
        DB db = DB.getDatabase(intro);
        long bakery = stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        Stop abroad = new Stop();
        abroad.setStopName("Baeckerei");
        abroad.setAddress("Lindenstrasse 3, Lindenau");
        abroad.setLat(51.3);
        abroad.setLon(12.3);
        abroad.setStopCountryCode("DE");
        BL.insertStop(db, abroad);
        long rid = route(db, "Saturday", bakery);

        Intent intent = new Intent(intro, AddStopFromMapActivity.class);
        intent.putExtra("routeID", rid);
        intent.putExtra("routeStopIds", new ArrayList<>(List.of(bakery)));
        AddStopFromMapActivity add = Robolectric.buildActivity(AddStopFromMapActivity.class, intent).setup().get();
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        List<MarkerItem> offered = new ArrayList<>(add.markerClusterer.getAlgorithm().getItems());
        assertEquals(List.of("Bakery", "Florist"), offered.stream().map(MarkerItem::getTitle).sorted().collect(Collectors.toList()));
        new MarkerSource(add).onClusterItemClick(marker(offered, "Bakery"));
        Button button = ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop);
        assertEquals(add.getString(R.string.remove), button.getText().toString());
        button.performClick();
        assertTrue(routeStops(db, rid).isEmpty());
        assertEquals(0, db.getRouteDao().getRoute(rid).getShapeValid());
    }

    @Test
    public void aFullRoutesStopCanBeRemovedInThePickerButNoneAdded() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("full@example.com");
        DB db = DB.getDatabase(intro);
        long[] sids = new long[300];
        sids[0] = stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        for (int i = 1; i < sids.length; i++) {
            sids[i] = stop(db, "Shop " + i, i + " Birch Lane, Maple Grove", 40.722573, -74.010443);
        }
        stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        long rid = route(db, "Full", sids);
        ArrayList<Long> ids = new ArrayList<>();
        for (long sid : sids) {
            ids.add(sid);
        }

        Intent intent = new Intent(intro, AddStopFromMapActivity.class);
        intent.putExtra("routeID", rid);
        intent.putExtra("routeStopIds", ids);
        AddStopFromMapActivity add = Robolectric.buildActivity(AddStopFromMapActivity.class, intent).setup().get();
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        List<MarkerItem> offered = new ArrayList<>(add.markerClusterer.getAlgorithm().getItems());
        new MarkerSource(add).onClusterItemClick(marker(offered, "Florist"));
        Button florist = ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop);
        florist.performClick(); // the route is full: the stop is not added, and its button still offers to add it
        assertEquals(add.getString(R.string.error_stop_limit, 300), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(add.getString(R.string.add_stop), florist.getText().toString());
        assertEquals(300, db.getRouteStopsDao().getRouteStopCount(rid));

        new MarkerSource(add).onClusterItemClick(marker(offered, "Bakery"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop).performClick();
        assertEquals(299, db.getRouteStopsDao().getRouteStopCount(rid));
        assertTrue(!routeStops(db, rid).contains("Bakery"));
    }

    @Test
    public void aStopThatFailsToBeAddedIsNotShownAsAdded() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("gone@example.com");
        DB db = DB.getDatabase(intro);
        long bakery = stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        long florist = stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        long rid = route(db, "Monday", bakery);

        Intent intent = new Intent(intro, AddStopFromMapActivity.class);
        intent.putExtra("routeID", rid);
        intent.putExtra("routeStopIds", new ArrayList<>(List.of(bakery)));
        AddStopFromMapActivity add = Robolectric.buildActivity(AddStopFromMapActivity.class, intent).setup().get();
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        MarkerItem item = marker(new ArrayList<>(add.markerClusterer.getAlgorithm().getItems()), "Florist");
        new MarkerSource(add).onClusterItemClick(item);
        db.getStopDao().deleteStop(db.getStopDao().getStop(florist)); // gone before the add is tapped: adding it throws
        Button button = ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop);
        button.performClick();
        assertEquals(add.getString(R.string.add_stop), button.getText().toString());
        assertTrue(!item.isAdded() && !add.routeStopIds.contains(florist));
        assertEquals(List.of("Bakery"), routeStops(db, rid));
    }

    @Test
    public void aStopAddedThenRemovedInThePickersListLeavesTheRoutesStopCount() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("count@example.com");
        DB db = DB.getDatabase(intro);
        long bakery = stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        long rid = route(db, "Sunday", bakery);
        db.getRouteDao().updateRouteStopCount(rid);

        Intent intent = new Intent(intro, AddStopFromMapActivity.class);
        intent.putExtra("routeID", rid);
        intent.putExtra("routeStopIds", new ArrayList<>(List.of(bakery)));
        AddStopFromMapActivity add = Robolectric.buildActivity(AddStopFromMapActivity.class, intent).setup().get();
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        new MarkerSource(add).onClusterItemClick(marker(new ArrayList<>(add.markerClusterer.getAlgorithm().getItems()), "Florist"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop).performClick();
        assertEquals(2, db.getRouteDao().getRoute(rid).getRouteStopCount());
        StopFormTest.click(add.stopRecyclerView, "Florist");
        assertEquals(List.of("Bakery"), routeStops(db, rid));
        assertEquals(1, db.getRouteDao().getRoute(rid).getRouteStopCount());
    }

    @Test
    public void theMapsSearchShowsOnlyTheMatchingStops() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("search@example.com");
        DB db = DB.getDatabase(intro);
        stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(intro, MapActivity.class)).setup().get();
        new MapReadyHandler(map, 1).onMapReady(StopFormTest.map(40.74, -73.98));
        map.searchField.setText("OAK");
        StandIn.await(() -> map.clusterRenderer.getAlgorithm().getItems().size() == 1);
        assertEquals("Florist", map.clusterRenderer.getAlgorithm().getItems().iterator().next().getTitle());
        map.searchField.setText("");
        StandIn.await(() -> map.clusterRenderer.getAlgorithm().getItems().size() == 3);
    }

    @Test
    public void stopsChosenInTheAddressBookGoToTheLatestRoute() throws Exception {
        StopFormTest.colours();
        Activity intro = StopFormTest.signIn("book@example.com");
        DB db = DB.getDatabase(intro);
        stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        long florist = stop(db, "Florist", "17 Oak Avenue, Maple Grove", 40.761157, -73.959881);
        stop(db, "Grocer", "42 Birch Lane, Maple Grove", 40.722573, -74.010443);
        long rid = route(db, "Monday", florist);
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = StandIn.next(intro, MainActivity.class);
        main.bottomNavigation.setSelectedItemId(R.id.bottom_nav_stops);
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof StopFragment);
        StopFragment book = (StopFragment) main.getSupportFragmentManager().findFragmentById(R.id.StopFragment);
        StandIn.await(() -> book.recyclerView.getAdapter() != null && book.recyclerView.getAdapter().getItemCount() == 3);
        StopFormTest.layout(book.recyclerView);
        book.recyclerView.getChildAt(0).performLongClick(); // from the bottom bar a long press starts choosing
        StopFormTest.click(book.recyclerView, "Grocer");
        book.primaryButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_show).performClick(); // the existing route is the default
        assertEquals(List.of("Bakery", "Florist", "Grocer"), routeStops(db, rid));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteStopMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(rid, opened.getLongExtra("routeID", 0));
    }
}
