/*
 * Robolectric tests of the refine screen. The map is a GoogleMap built on dynamic proxies that
 * convert between coordinates and screen pixels, and Color.parseColor is shadowed so blank colour
 * strings parse. open() starts the screen for a route, waits for its stops, hands it the proxy map
 * and waits for the markers. draw() sends a closed finger stroke in screen pixels to the drawing
 * overlay, and each stroke is one group. sequence() reads the stored order back, and the tests set
 * AppConstants.isSubscribed to reach the subscribed path.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.shadows.ShadowDialog;

import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RouteEndpoint;
import unnamed.AppConstants;
import unnamed.SnapshotFiles;

/** Job 11: refine a route: draw groups of stops on the map, then store the stops in group order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RefineTest.BlankColours.class)
public class RefineTest {

    /** The refine screen's route colours are blank strings in this copy (hidden); a blank one parses as blue here. */
    @Implements(Color.class)
    public static class BlankColours {
        @Implementation
        protected static int parseColor(String colour) {
            // A blank string gives opaque blue; any other string goes to the real parseColor,
            // reached through the reflector because calling Color.parseColor here would land in
            // this shadow again.
            return colour.isEmpty() ? 0xFF1E88E5 : org.robolectric.util.reflector.Reflector.reflector(Parse.class).parseColor(colour);
        }
    }

    @ForType(Color.class)
    interface Parse {
        @Static
        @Direct
        int parseColor(String colour);
    }

    /** The map the Google host would hand back: screen x/y are 10000 px per degree from 28.9 E, 41.1 N; markers keep position and tag. */
    private static GoogleMap map() {
        // Proxies are handed to CameraUpdateFactory and BitmapDescriptorFactory through their zza
        // methods before the map is built; the map itself wraps a proxy delegate.
        CameraUpdateFactory.zza(host(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza(host(com.google.android.gms.internal.maps.zzi.class, null));
        return new GoogleMap(host(IGoogleMapDelegate.class, null));
    }

    /**
     * A proxy for an interface; marker is null except for marker proxies, whose array holds the
     * position at index 0 and the tag at index 1.
     */
    private static <T> T host(Class<T> type, Object[] marker) {
        return type.cast(Proxy.newProxyInstance(RefineTest.class.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            String name = m.getName();
            if (name.equals("addMarker")) {
                // Each added marker gets its own proxy holding the MarkerOptions position and no
                // tag yet.
                return host(m.getReturnType(), new Object[]{((MarkerOptions) a[0]).getPosition(), null});
            } else if (name.equals("toScreenLocation")) {
                LatLng l = (LatLng) a[0];
                // For example LatLng(41.03, 28.99) gives x = round(0.09 × 10000) = 900 and y =
                // round(0.07 × 10000) = 700; y grows southward, as on a screen.
                return ObjectWrapper.wrap(new Point((int) Math.round((l.longitude - 28.9) * 10000), (int) Math.round((41.1 - l.latitude) * 10000)));
            } else if (name.equals("fromScreenLocation")) {
                Point s = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                // The inverse conversion: Point(1000, 700) gives LatLng(41.03, 29.0); after
                // rounding in toScreenLocation a round trip is exact only to 1e-4 degrees.
                return new LatLng(41.1 - s.y / 10000.0, 28.9 + s.x / 10000.0);
            } else if (marker != null && name.equals("zzj")) {
                return marker[0];
            } else if (marker != null && name.equals("zzz")) {
                marker[1] = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                return null;
            } else if (marker != null && name.equals("zzi")) {
                return ObjectWrapper.wrap(marker[1]);
            }
            // For any other call, an interface return type gets a fresh plain proxy so chained
            // calls don't meet null; primitives get zero or false, and anything else, void
            // included, gets null.
            Class<?> r = m.getReturnType();
            if (r.isInterface()) {
                return host(r, null);
            }
            return r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f : r == double.class ? 0d : r == long.class ? (Object) 0L : null;
        }));
    }

    /** The refine screen of the route, opened with the route id it reads, its map ready and its stop markers placed. */
    private static RefineActivity open(Activity from, long rid) throws Exception {
        RefineActivity refine = Robolectric.buildActivity(RefineActivity.class,
                new Intent(from, RefineActivity.class).putExtra("routeID", rid)).setup().get();
        // Stops must be loaded before onMapReady, or the map would have no stops to place markers
        // for; the routes used here have three stops, hence the wait for three markers.
        StandIn.await(() -> refine.stopsLoaded);
        refine.onMapReady(map());
        StandIn.await(() -> refine.refineState.markersById.size() == 3);
        return refine;
    }

    /** A finger stroke on the drawing overlay through the given screen points. */
    private static void draw(RefineActivity refine, int... xy) {
        // Event times step up from one shared down time; down at the first point, a move at each
        // further point, then up back at the first point, which closes the shape. An odd number of
        // coordinates throws.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refine.drawingOverlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        refine.drawingOverlay.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
    }

    /**
     * Returns the sequence of the first stop with that name, or fails with the name when no stop
     * has it.
     */
    private static int sequence(DB db, long rid, String name) {
        for (RouteStopView v : db.getRouteStopsDao().getAll(rid)) {
            if (v.getStop().getStopName().equals(name)) {
                return v.getRouteStop().getSequenceNumber();
            }
        }
        throw new AssertionError(name);
    }

    /** Two groups drawn (Gul first, then Papatya and Lale); OK in the refine dialog stores that order, the start and the groups. */
    @Test
    public void refineARouteByDrawnGroups() throws Exception {
        Activity intro = StandIn.signIn("refine@example.com");
        long rid = WorkRouteTest.route(intro, "Tuesday");
        // Set before the screen opens, so the optimize button goes to the refine dialog instead of
        // the purchase screen.
        AppConstants.isSubscribed = true;
        RefineActivity refine = open(intro, rid);

        // The first rectangle spans 29.0–29.03 E and 41.015–41.03 N; the second spans 28.94–28.98
        // E and 40.98–41.01 N.
        draw(refine, 1000, 700, 1300, 700, 1300, 850, 1000, 850);
        draw(refine, 400, 900, 800, 900, 800, 1200, 400, 1200);
        assertEquals(2, refine.refineState.routes.size());
        refine.optimizeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.refine_btn_ok).performClick();
        // OK in the dialog stores the result and finishes the screen asynchronously, so the test
        // waits for finishing before reading the database.
        StandIn.await(refine::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(refine).getResultCode());
        DB db = DB.getDatabase(intro);
        assertEquals(1, sequence(db, rid, "Gul 42"));
        assertEquals(2, sequence(db, rid, "Papatya 3"));
        assertEquals(3, sequence(db, rid, "Lale 17"));
        Route route = db.getRouteDao().getRoute(rid);
        // The start point stored on the route is the "my location" endpoint's tag.
        assertEquals(RouteEndpoint.myLocation().toTag(), route.getStartLocation());
        assertTrue(SnapshotFiles.fileFor(refine, rid).exists());
    }

    /** Without a subscription the optimize button opens the purchase screen; one group holding every stop offers navigation instead and OK clears it. */
    @Test
    public void refineRules() throws Exception {
        Activity intro = StandIn.signIn("rules@example.com");
        long rid = WorkRouteTest.route(intro, "Wednesday");
        RefineActivity refine = open(intro, rid);
        // One rectangle from 28.94 to 29.03 E and 40.98 to 41.03 N, drawn around every stop.
        draw(refine, 400, 700, 1300, 700, 1300, 1200, 400, 1200);
        assertEquals(1, refine.refineState.routes.size());

        refine.optimizeButton.performClick();
        // Without a subscription the click only starts SubscriptionActivity.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(refine).getNextStartedActivity().getComponent().getClassName());

        AppConstants.isSubscribed = true;
        refine.optimizeButton.performClick();
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StandIn.texts(hint.getWindow().getDecorView()).contains(refine.getString(R.string.refine_use_navigation_hint)));
        // The positive button clears the drawn groups; Gul 42 then still sits at sequence 3, so no
        // new order was stored.
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> refine.refineState.routes.isEmpty());
        assertEquals(3, sequence(DB.getDatabase(intro), rid, "Gul 42"));
    }
}
