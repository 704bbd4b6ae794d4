/*
 * Works a three-stop route through the route map screen, the details screen, the manual reorder
 * screen and their dialogs, checking what each action writes back to the stored stops. route
 * inserts a route and adds the PLACES stops in array order. signIn grants location permissions
 * before signing in, and openMap reaches RouteStopMapActivity through MainActivity. row lays out
 * the stop list so its view holders exist, and stored reads a stop back by name. Saves do not land
 * at once, so most assertions poll stored values through StandIn.await. StopFormTest's cleanup
 * runs after each test.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.ManualReorderActivity;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import unnamed.DragCallback;
import unnamed.PrefsHelper;
import unnamed.RouteStopDragCallback;
import unnamed.TextHolder;

/** Job 5: work a route: its stops in the list, visited or failed, notes, navigation, reorder. */
@RunWith(RobolectricTestRunner.class)
public class WorkRouteTest {

    /**
     * Each row holds a name, an address, a latitude and a longitude as text. Array order is the
     * initial stop order, so Papatya 3 starts first and Gul 42 last.
     */
    private static final String[][] PLACES = {
            {"Papatya 3", "Papatya Sokak 3, Cinarli", "41.004430", "28.951068"},
            {"Lale 17", "Lale Caddesi 17, Cinarli", "40.987250", "28.973692"},
            {"Gul 42", "Gul Sokak 42, Cinarli", "41.022646", "29.014817"},
    };

    /**
     * Each place becomes a stop. The id returned by BL.createStop is set on the stop before it is
     * added to the route, and the route's id is returned to the caller.
     */
    static long route(Context context, String name) throws Exception {
        DB db = DB.getDatabase(context);
        Route route = new Route();
        route.setName(name);
        route.setRouteCountryCode("TR");
        route.setRouteDate(new Date());
        route.setCreatedDate(new Date());
        route.setRouteTime("08:00");
        long rid = db.getRouteDao().insertRoute(route);
        for (String[] p : PLACES) {
            Stop stop = new Stop();
            stop.setStopName(p[0]);
            stop.setAddress(p[1]);
            stop.setLat(Double.parseDouble(p[2]));
            stop.setLon(Double.parseDouble(p[3]));
            stop.setSid(BL.createStop(context, stop));
            BL.addRouteStopToRoute(context, null, stop, rid, false);
        }
        return rid;
    }

    static Activity signIn(String mail) throws Exception {
        // Both location permissions are granted to the application before sign-in, so the screens
        // that need location find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        return StandIn.signIn(mail);
    }

    /**
     * MainActivity started with a routeID extra moves on to that route's map screen. The map is
     * returned only once its stop adapter exists, since the row counts and rows depend on it.
     */
    static RouteStopMapActivity openMap(Activity from, long rid) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(from, MainActivity.class).putExtra("routeID", rid)).setup().get();
        RouteStopMapActivity map = StandIn.next(main, RouteStopMapActivity.class);
        StandIn.await(() -> map.stopAdapter != null);
        return map;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; 1080 by 4000 is
     * tall enough for all three rows. Callers also call this just to refresh the layout before
     * reading other positions.
     */
    private static TextHolder row(RouteStopMapActivity map) {
        map.stopRecycler.measure(0, 0);
        map.stopRecycler.layout(0, 0, 1080, 4000);
        return (TextHolder) map.stopRecycler.findViewHolderForAdapterPosition(0);
    }

    /**
     * Reads the route's stops again on each call, so it reflects saves made since the last call.
     * An unknown name fails the test with that name as the message.
     */
    private static RouteStop stored(Context context, long rid, String name) {
        for (RouteStopView v : DB.getDatabase(context).getRouteStopsDao().getAll(rid)) {
            if (v.getStop().getStopName().equals(name)) {
                return v.getRouteStop();
            }
        }
        throw new AssertionError(name);
    }

    @After
    public void blanks() {
        // Reuses StopFormTest's after-test cleanup, so both test classes reset the same state.
        new StopFormTest().blanks();
    }

    /** Drag the first stop last, mark one visited and one failed; a note and a photo on the last open one, then navigate. */
    @Test
    public void workTheStopsOfARoute() throws Exception {
        Activity intro = signIn("walk@example.com");
        long rid = route(intro, "Monday");
        RouteStopMapActivity map = openMap(intro, rid);
        assertEquals(3, map.stopAdapter.getItemCount());
        assertEquals("Papatya 3", row(map).nameText.getText().toString());
        assertTrue(map.nextStopButton.isShown() && !map.stopDetailLayout.isShown() && !map.infoCardLayout.isShown());
        TextHolder open = row(map);
        assertTrue(open.completedLayout.getHeight() > 0 && open.pendingLayout.getHeight() > 0 && open.skipLayout.getHeight() > 0 && open.itemLayout.getHeight() > 0);

        // The drag is driven by hand: onMove, then onMoved from position 0 to 2, then clearView to
        // end it. The looper is run two seconds ahead for any delayed save, after which Papatya 3
        // is stored as number 3 and Lale 17 as number 1.
        RouteStopDragCallback drag = new RouteStopDragCallback(map.navigationController);
        RecyclerView.ViewHolder first = map.stopRecycler.findViewHolderForAdapterPosition(0);
        drag.onMove(map.stopRecycler, first, map.stopRecycler.findViewHolderForAdapterPosition(2));
        drag.onMoved(map.stopRecycler, first, 0, map.stopRecycler.findViewHolderForAdapterPosition(2), 2, 0, 0);
        drag.clearView(map.stopRecycler, first);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        StandIn.await(() -> stored(intro, rid, "Papatya 3").getSequenceNumber() == 3);
        assertEquals(1, stored(intro, rid, "Lale 17").getSequenceNumber());

        // After the move Lale 17 is the first row, and completedLayout gives it state 1. Gul 42 is
        // then first, and pendingLayout gives it state 2, while Papatya 3 stays at 0.
        row(map).completedLayout.performClick();
        StandIn.await(() -> stored(intro, rid, "Lale 17").getState() == 1);
        row(map).pendingLayout.performClick();
        StandIn.await(() -> stored(intro, rid, "Gul 42").getState() == 2);
        assertEquals(0, stored(intro, rid, "Papatya 3").getState());
        // The layout is refreshed so the holder at position 2 exists; a stop that is done shows
        // its badge and a date there.
        row(map);
        TextHolder done = (TextHolder) map.stopRecycler.findViewHolderForAdapterPosition(2);
        assertTrue(done.doneBadgeLayout.getHeight() > 0 && done.dateText.isShown());

        // Papatya 3 is now the only open stop and so the first row; its menu button opens its
        // details.
        row(map).menuButton.performClick();
        DetailsActivity details = StandIn.next(map, DetailsActivity.class);
        details.noteText.setText("Ring twice");
        details.findViewById(R.id.btnCamera).performClick();
        // The camera button starts an activity for a result. The test answers it with a 40 by 30
        // PNG written to the cache directory, as if that file had been picked.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        File picked = new File(details.getCacheDir(), "door.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The first tile in the image layout is the picked photo. Tapping it opens PhotoActivity,
        // whose photoPath must match the one path saved with the stop and point to a non-empty
        // file.
        ViewGroup tile = (ViewGroup) ((ViewGroup) details.findViewById(R.id.imgLayout)).getChildAt(0);
        tile.getChildAt(0).performClick();
        PhotoActivity photo = StandIn.next(details, PhotoActivity.class);
        details.findViewById(R.id.btnSave).performClick();
        StandIn.await(() -> "Ring twice".equals(stored(intro, rid, "Papatya 3").getNote()));
        assertEquals(List.of(photo.photoPath), stored(intro, rid, "Papatya 3").getImagePaths());
        assertTrue(new File(photo.photoPath).length() > 0);

        // Tapping the row opens a popup menu; its listener is then called directly for each item
        // instead of through clicks.
        row(map).itemLayout.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_report_place));
        assertEquals(ReportDataActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        StopFormTest.colours();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_change_color));
        // The colour grid must be laid out before its holders exist. Tapping the third swatch
        // should store #303030 on the stop.
        RecyclerView colours = ShadowDialog.getLatestDialog().findViewById(R.id.grid);
        colours.measure(0, 0);
        colours.layout(0, 0, 1080, 2000);
        ((ViewGroup) colours.findViewHolderForAdapterPosition(2).itemView).getChildAt(0).performClick();
        StandIn.await(() -> "#303030".equals(stored(intro, rid, "Papatya 3").getColor()));

        // With overlay drawing allowed, skipLayout starts navigation to the stop and a service
        // carrying the stop's id. The coordinates appear as doubles print, so 41.004430 becomes
        // 41.00443, with the comma escaped as %2C.
        ShadowSettings.setCanDrawOverlays(true);
        row(map).skipLayout.performClick();
        Intent navigation = shadowOf(map).getNextStartedActivity();
        assertEquals("google.navigation:q=41.00443%2C28.951068&mode=d", navigation.getData().toString());
        assertEquals(stored(intro, rid, "Papatya 3").getRsid(),
                shadowOf(map).getNextStartedService().getLongExtra("routeStopID", 0));

        // The next and previous buttons open different panels: the address input with the filter
        // button, or the time label without it. The collapse button closes each one.
        map.nextStopButton.performClick();
        assertTrue(map.addressInput.isShown() && map.infoPanelHelper.filterButton.isShown());
        map.collapseButton.performClick();
        map.prevStopButton.performClick();
        assertTrue(map.timeLabel.isShown() && !map.infoPanelHelper.filterButton.isShown());
        map.collapseButton.performClick();

        map.onOptionsItemSelected(map.optionsMenu.findItem(R.id.action_share_route));
        StandIn.await(() -> { // a chooser starts (the queue may still hold what an earlier screen started)
            Intent started;
            // Drains the started-activity queue, dropping whatever came before the chooser.
            while ((started = shadowOf(map).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(map.optionsMenu.findItem(R.id.action_select_stops).isVisible());
        map.onOptionsItemSelected(map.optionsMenu.findItem(R.id.action_select_stops));
        assertTrue(map.selectionBar.isShown() && !map.toolbar.isShown());
        map.selectionCloseButton.performClick();
        assertTrue(!map.selectionBar.isShown() && map.toolbar.isShown());
        // Confirming the header dialog renames the header so it starts with the route name and a
        // dash.
        map.headerText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.headerText.getText().toString().startsWith("Monday - "));

        map.onOptionsItemSelected(map.optionsMenu.findItem(R.id.action_export));
        android.app.Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.thirdLayout).performClick();
        ((android.widget.CheckBox) export.findViewById(R.id.openBox)).setChecked(true);
        ((android.widget.CheckBox) export.findViewById(R.id.firstOptionBox)).setChecked(false); // the map picture needs the Google map
        // The export dialog is expected to close once confirmed, with the open box checked and the
        // first option unchecked.
        export.findViewById(R.id.confirmButton).performClick();
        assertTrue(!export.isShowing());

        // isSubscribed is set directly before starting. After both dialogs are confirmed the map
        // is navigating and has started the location service with START_LOCATION_SERVICE.
        map.isSubscribed = true;
        map.startDateButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(map.navigating);
        assertEquals("START_LOCATION_SERVICE", shadowOf(map).getNextStartedService().getAction());
    }

    /** The reorder screen: the last open stop dragged first is saved as number 1, the rest follow. */
    @Test
    public void reorderByHandInItsOwnScreen() throws Exception {
        Activity intro = signIn("order@example.com");
        long rid = route(intro, "Wednesday");
        ManualReorderActivity reorder = Robolectric.buildActivity(ManualReorderActivity.class,
                new Intent(intro, ManualReorderActivity.class).putExtra("routeID", rid)).setup().get();
        reorder.recyclerView.measure(0, 0);
        reorder.recyclerView.layout(0, 0, 1080, 20000);
        RecyclerView list = reorder.recyclerView;
        // Moving position 2 to 0 puts Gul 42 first. Saving should store sequence numbers 1, 2 and
        // 3 in the new order, set shapeValid to 0 and finish with RESULT_OK.
        new DragCallback(reorder).onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));
        reorder.findViewById(R.id.btnSave).performClick();
        assertEquals(1, stored(intro, rid, "Gul 42").getSequenceNumber());
        assertEquals(2, stored(intro, rid, "Lale 17").getSequenceNumber());
        assertEquals(3, stored(intro, rid, "Papatya 3").getSequenceNumber());
        assertEquals(0, DB.getDatabase(intro).getRouteDao().getRoute(rid).getShapeValid());
        assertEquals(Activity.RESULT_OK, shadowOf(reorder).getResultCode());
    }

    /** With confirmation on, a stop changes only once confirmed; without the overlay right, no navigation starts. */
    @Test
    public void confirmedStateChangeAndNavigationWithoutOverlayRight() throws Exception {
        Activity intro = signIn("careful@example.com");
        // The preference is written before the map opens so that the screen sees it.
        PrefsHelper.putBoolean(intro, "confirmStopStateChange", true);
        long rid = route(intro, "Thursday");
        RouteStopMapActivity map = openMap(intro, rid);
        // With confirmation on, the click only opens a dialog; Papatya 3 stays at state 0 until
        // the positive button is pressed.
        row(map).completedLayout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, stored(intro, rid, "Papatya 3").getState());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> stored(intro, rid, "Papatya 3").getState() == 1);

        // Without the overlay right, skipLayout shows the permission prompt. No activity it starts
        // may carry a data URI, which rules out a navigation URI, and no service starts.
        ShadowSettings.setCanDrawOverlays(false);
        row(map).skipLayout.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.overlay_permission_message), ((TextView) prompt.findViewById(R.id.warningTextView)).getText().toString());
        for (Intent started; (started = shadowOf(map).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getData());
        }
        assertEquals(null, shadowOf(map).getNextStartedService());
    }

    /** A visited stop whose stored colour cannot be read still shows its row and its colour flag. */
    @Test
    public void aVisitedStopWithAnUnreadableColourStillShows() throws Exception {
        Activity intro = signIn("colour@example.com");
        long rid = route(intro, "Saturday");
        RouteStop visited = stored(intro, rid, "Papatya 3");
        // The stop is stored as visited with a three-digit colour string.
        visited.setState(1);
        visited.setColor("#FFF");
        DB.getDatabase(intro).getRouteStopsDao().updateRouteStop(visited);
        RouteStopMapActivity map = openMap(intro, rid);
        row(map);
        // The visited stop is expected at position 2, after the open stops.
        TextHolder last = (TextHolder) map.stopRecycler.findViewHolderForAdapterPosition(2);
        assertEquals("Papatya 3", last.nameText.getText().toString());
        assertEquals(android.view.View.VISIBLE, last.colorFlag.getVisibility());
        // Its map marker, tapped, lists it too.
        com.google.android.gms.maps.model.Marker marker = new com.google.android.gms.maps.model.Marker(
                (com.google.android.gms.internal.maps.zzah) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{com.google.android.gms.internal.maps.zzah.class},
                        (p, m, a) -> m.getName().equals("zzi") ? com.google.android.gms.dynamic.ObjectWrapper.wrap(List.of(visited.getRsid())) : null));
        // The proxy answers only the call named zzi, returning a wrapped list that holds the
        // visited stop's id; every other call gets null. Showing the stop list for this marker
        // must open a dialog.
        map.stopActions.showStopList(marker);
        assertTrue(map.activeDialog.isShowing());
    }

    /** When the last open stop is done, the screen offers to finish the route. */
    @Test
    public void theLastStopDoneOffersToFinish() throws Exception {
        Activity intro = signIn("done@example.com");
        long rid = route(intro, "Friday");
        RouteStopMapActivity map = openMap(intro, rid);
        // Each tap marks the current first row visited. The loop waits for that stop's state and
        // for loading to end before the next tap, so each tap lands on the next open stop.
        for (String name : new String[]{"Papatya 3", "Lale 17", "Gul 42"}) {
            row(map).completedLayout.performClick();
            StandIn.await(() -> stored(intro, rid, name).getState() == 1 && !map.dataLoading);
        }
        // The app counts the open stops on its database pool beside the last update, which may not
        // have landed yet: a reload of the list (as the screen does again later) counts once more.
        StandIn.await(() -> {
            // Each poll runs the main looper 600 ms ahead so delayed dialog work can run. The
            // finish dialog is recognised by having a finishDescLabel view.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            boolean shown = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.finishDescLabel) != null;
            if (!shown) {
                map.reloadStops();
            }
            return shown;
        });
        // The finish text is expected to begin with the fin_des_2 string.
        TextView finish = ShadowDialog.getLatestDialog().findViewById(R.id.finishDescLabel);
        assertTrue(finish.getText().toString().startsWith(map.getString(R.string.fin_des_2)));
    }
}
