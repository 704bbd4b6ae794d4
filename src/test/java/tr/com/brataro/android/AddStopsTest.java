package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;
import unnamed.MapActivityListener;
import unnamed.MapReadyHandler;
import unnamed.MarkerSource;

/** Job 8: stops from the map or the address book into a route; all stops on a map; a stop's history. */
@RunWith(RobolectricTestRunner.class)
public class AddStopsTest {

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
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = StandIn.next(intro, MainActivity.class);
        main.findViewById(R.id.map).performClick();
        MapActivity map = StandIn.next(main, MapActivity.class);
        new MapReadyHandler(map, 1).onMapReady(StopFormTest.map(40.74, -73.98));
        List<MarkerItem> markers = new ArrayList<>(map.clusterRenderer.getAlgorithm().getItems());
        assertEquals(3, markers.size());
        assertEquals(map.getString(R.string.markers) + " (3)", map.getTitle().toString());

        for (String name : new String[]{"Bakery", "Florist"}) {
            new MapActivityListener(map, 3).onClusterItemClick(marker(markers, name));
            ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.stopCheckbox)).performClick();
        }
        map.selectedButton.performClick();
        Dialog routeDialog = ShadowDialog.getLatestDialog();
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
        new MapReadyHandler(add, 0).onMapReady(StopFormTest.map(40.74, -73.98));
        List<MarkerItem> offered = new ArrayList<>(add.markerClusterer.getAlgorithm().getItems());
        new MarkerSource(add).onClusterItemClick(marker(offered, "Grocer"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddStop).performClick();
        assertEquals(List.of("Bakery", "Florist", "Grocer"), routeStops(db, rid));
        shadowOf(add).clickMenuItem(R.id.apply);
        assertEquals(103, shadowOf(add).getResultCode());
    }
}
