/*
 * Walks the stop form through Robolectric, starting from sign-in: helpers grant location, open the
 * form from the main screen's compass button and pass it a GoogleMap whose delegates are dynamic
 * proxies. Each test then types or picks an address, coordinates, a contact or a photo, presses
 * save, and waits with StandIn.await until getStopDao() holds the row, checking its fields or the
 * requests BackendServer recorded. colours() writes AppConstants.emptyStopList before a form opens
 * and the @After method blanks it again, so that shared static list differs only during a test.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PickLocationActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import unnamed.AppConstants;
import unnamed.MapReadyHandler;

/** Job 7: create and edit a stop (address autocomplete, coordinates, map pin, contact, photo). */
@RunWith(RobolectricTestRunner.class)
public class StopFormTest {

    /** The map the Google host would hand back: its camera stands at the given point. */
    static GoogleMap map(double lat, double lon) {
        // Both static factories are handed a proxy delegate through zza before the map is built;
        // only the map's own delegate is given a camera.
        CameraUpdateFactory.zza(host(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza(host(com.google.android.gms.internal.maps.zzi.class, null));
        // Zoom 15.7, tilt and bearing 0; every delegate method returning CameraPosition answers
        // this, so the map's centre reads as (lat, lon).
        return new GoogleMap(host(IGoogleMapDelegate.class, new CameraPosition(new LatLng(lat, lon), 15.7f, 0, 0)));
    }

    /** A host object that answers every call with nothing (and the camera position, if asked). */
    private static <T> T host(Class<T> type, CameraPosition camera) {
        // Answers by return type: CameraPosition gets the camera, any interface gets a nested
        // proxy sharing that camera, primitives get zero or false, and everything else, void
        // included, gets null.
        return type.cast(Proxy.newProxyInstance(StopFormTest.class.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == CameraPosition.class) {
                return camera;
            }
            if (r.isInterface()) {
                return host(r, camera);
            }
            // The (Object) cast keeps every branch boxed as its own type; without it the numeric
            // chain would be promoted to double, so an int method would receive Double 0.0 and
            // unboxing it would throw ClassCastException.
            return r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f : r == double.class ? 0d : r == long.class ? (Object) 0L : null;
        }));
    }

    /** The app's marker colours are blank strings in this copy (hidden); the form parses the first. */
    static void colours() {
        // Index i gets 0x101010 × (i % 15 + 1): i = 0 gives #101010, i = 14 gives #F0F0F0, and i =
        // 15 wraps back to #101010, so six hex digits always suffice.
        for (int i = 0; i < AppConstants.emptyStopList.size(); i++) {
            AppConstants.emptyStopList.set(i, String.format("#%06X", 0x101010 * (i % 15 + 1)));
        }
    }

    /** Puts the blank colours back after a test, so other test classes see the app's own list. */
    @After
    public void blanks() {
        // JUnit runs @After even when the test fails, so a failing test still leaves the list
        // blank.
        for (int i = 0; i < AppConstants.emptyStopList.size(); i++) {
            AppConstants.emptyStopList.set(i, "");
        }
    }

    /** Sign-in with location already granted, so the login screen starts no permission request. */
    static Activity signIn(String mail) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return StandIn.signIn(mail);
    }

    /** Signed in, on to the main screen, and the home card that opens a new stop. */
    static StopFormActivity newStopForm(String mail) throws Exception {
        // The colours must be in place before the form is created.
        colours();
        Activity intro = signIn(mail);
        // Each click is followed by StandIn.next with the activity class that click is expected to
        // start.
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = StandIn.next(intro, MainActivity.class);
        main.findViewById(R.id.compass).performClick();
        StopFormActivity form = StandIn.next(main, StopFormActivity.class);
        // The map callback is called directly with the proxy map, its camera at 41.0, 28.95.
        new MapReadyHandler(form, 3).onMapReady(map(41.0, 28.95));
        return form;
    }

    /** Lays a list out, so its rows exist. */
    static void layout(RecyclerView list) {
        // A RecyclerView only creates child views for rows that fit the laid-out height, so
        // click() finds only rows within these 2000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /** Clicks the row of a list that shows the text. */
    static void click(RecyclerView list, String text) {
        layout(list);
        // The first row whose texts include the string exactly is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists every text the list shows, which makes a missing or misspelled
        // row easy to see.
        throw new AssertionError(text + " not in " + StandIn.texts(list));
    }

    @Test
    public void newStopFromAnAutocompletedAddress() throws Exception {
        BackendServer server = StandIn.server();
        StopFormActivity form = newStopForm("form@example.com");
        // Focus and a click come before the text, then the IME search action starts the lookup, in
        // the order a user's typing would produce.
        form.searchInput.requestFocus();
        form.searchInput.performClick();
        form.searchInput.setText("Maple Street");
        form.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends only once the adapter holds at least two rows.
        StandIn.await(() -> form.autocompleteList.getAdapter() != null && form.autocompleteList.getAdapter().getItemCount() > 1);
        // The map must be hidden while suggestions are listed.
        assertFalse(form.mapView.isShown());
        RecyclerView list = form.autocompleteList;
        click(list, "17 Maple Street, Maple Grove");
        form.nameInput.setText("Corner shop");
        form.phoneInput.setText("5550001");
        form.saveButton.performClick();
        DB db = DB.getDatabase(form);
        // Saving does not finish within the click, hence the wait for the row to appear.
        StandIn.await(() -> db.getStopDao().getAll("stopName").size() == 1);
        Stop stop = db.getStopDao().getAll("stopName").get(0);
        assertEquals("Corner shop", stop.getStopName());
        assertEquals("17 Maple Street, Maple Grove", stop.getAddress());
        // The coordinates come from the chosen suggestion, not from the map's camera at 41.0,
        // 28.95.
        assertEquals(40.735457, stop.getLat(), 1e-6);
        assertEquals(-73.959286, stop.getLon(), 1e-6);
        assertEquals("5550001", stop.getPhoneNumber());
        StandIn.await(form::isFinishing);
        // Confirms that the suggestions came from the server's autocomplete endpoint.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("address-autocomplete-v4/")));
    }

    /** The form on a stored stop, opened as the address book opens it, with its map ready. */
    static StopFormActivity editForm(Activity from, long sid) {
        Intent intent = new Intent(from, StopFormActivity.class);
        // The id goes in as a long under "stopID"; the form loads that row.
        intent.putExtra("stopID", sid);
        StopFormActivity form = Robolectric.buildActivity(StopFormActivity.class, intent).setup().get();
        new MapReadyHandler(form, 3).onMapReady(map(41.0, 28.95));
        return form;
    }

    @Test
    public void editingAStoredStopUpdatesThatRow() throws Exception {
        colours();
        Activity intro = signIn("edit@example.com");
        DB db = DB.getDatabase(intro);
        // The id returned here is what editForm passes as stopID.
        long sid = AddStopsTest.stop(db, "Bakery", "3 Maple Street, Maple Grove", 40.719760, -74.009191);
        StopFormActivity form = editForm(intro, sid);
        assertEquals("Bakery", form.nameInput.getText().toString());
        assertEquals("3 Maple Street, Maple Grove", form.searchInput.getText().toString());
        form.phoneInput.setText("5550002");
        form.noteInput.setText("Back door");
        form.saveButton.performClick();
        StandIn.await(form::isFinishing);
        // Still one row, so saving updated the stored stop rather than inserting a second.
        assertEquals(1, db.getStopDao().getAll("stopName").size());
        Stop stop = db.getStopDao().getStop(sid);
        assertEquals("5550002", stop.getPhoneNumber());
        assertEquals("Back door", stop.getStopNote());
        // Only phone and note were edited, so the stored latitude stays as it was.
        assertEquals(40.719760, stop.getLat(), 1e-6);
    }

    @Test
    public void savingRefusesBadCoordinatesAndPointsOutsideTheCountry() throws Exception {
        StopFormActivity form = newStopForm("bad@example.com");
        form.nameInput.setText("Kiosk");
        form.setSearchText("Somewhere 1");
        assertFalse(form.latInput.isShown());
        // The coordinate fields stay hidden until moveButton is pressed.
        form.moveButton.performClick();
        assertTrue(form.latInput.isShown());
        // "abc" does not parse and 95.5 lies beyond the ±90 latitude range; both must give the
        // same format toast.
        for (String[] latLng : new String[][]{{"abc", "10"}, {"95.5", "10"}}) {
            form.latInput.setText(latLng[0]);
            form.lngInput.setText(latLng[1]);
            form.saveButton.performClick();
            assertEquals(form.getString(R.string.coordinates_format_invalid), ShadowToast.getTextOfLatestToast());
        }
        // A comma as the decimal mark passes the format check, because what follows is the zone
        // dialog rather than the format toast.
        form.latInput.setText("41,004430");
        form.lngInput.setText("28.951068");
        form.saveButton.performClick();
        assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(form.getString(R.string.location_outside_zone)));
        // Idling the main looper lets any posted work run, so the empty table shows that nothing
        // was saved rather than that saving was still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DB.getDatabase(form).getStopDao().getAll("stopName").isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void thePointsAddressComesFromTheServerForAPinOrOnSave() throws Exception {
        StopFormActivity form = newStopForm("pin@example.com");
        // A map tap asks the server for that point's address and fills the latitude with eight
        // decimals: 40.728705 becomes "40.72870500".
        form.onMapClick(new LatLng(40.728705, -73.995776));
        StandIn.await(() -> form.searchInput.getText().toString().equals("42 Oak Avenue, Maple Grove"));
        assertEquals("40.72870500", form.latInput.getText().toString());

        // With the address cleared, saving has to ask the server for the typed coordinates'
        // address, and that answer is what gets stored.
        form.setSearchText("");
        form.nameInput.setText("Depot");
        form.latInput.setText("40.747347");
        form.lngInput.setText("-74.007980");
        form.saveButton.performClick();
        DB db = DB.getDatabase(form);
        StandIn.await(() -> db.getStopDao().getAll("stopName").size() == 1);
        Stop stop = db.getStopDao().getAll("stopName").get(0);
        assertEquals("Depot", stop.getStopName());
        assertEquals("17 Willow Road, Maple Grove", stop.getAddress());
        assertEquals(40.747347, stop.getLat(), 1e-6);
    }

    @Test
    public void typedCoordinatesKeepTheirHemisphere() throws Exception {
        StopFormActivity form = newStopForm("hemisphere@example.com");
        // The W suffix has to make the longitude negative: 73.995776 W shows as -73.99577600.
        form.searchInput.setText("40.728705 N, 73.995776 W");
        form.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> form.searchInput.getText().toString().equals("42 Oak Avenue, Maple Grove"));
        assertEquals("-73.99577600", form.lngInput.getText().toString());
    }

    /** The contacts app as the host hands it back: one contact with a phone, a mail and an address. */
    public static class Contacts extends ContentProvider {
        /**
         * Columns are looked up by name; any name missing from the map yields null.
         */
        static final Map<String, Object> ROW = Map.of("contact_id", "7", "data1", "2125550003", "display_name", "Ada Contact",
                "data4", "42 Oak Avenue", "data7", "Maple Grove", "data9", "", "formatted", "42 Oak Avenue, Maple Grove");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Photo queries get no cursor, so the contact has no picture.
            if (uri.getPath().contains("photo")) {
                return null;
            }
            // Without a projection the cursor has the single column data1.
            String[] columns = projection != null ? projection : new String[]{"data1"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // On an emails path every column holds the mail. A four-column projection gets the
                // formatted address in its data1 column instead of the phone number: for {data1,
                // a, b, c}, row[0] is ROW's "formatted" value.
                row[i] = uri.getPath().contains("emails") ? "ada.contact@example.com" : ROW.get(columns[i].equals("data1") && columns.length == 4 ? "formatted" : columns[i]);
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactFillsTheFormAndItsAddressIsLookedUp() throws Exception {
        // Registered under the contacts authority, so the form's contact queries land in
        // Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        StopFormActivity form = newStopForm("contact@example.com");
        form.mobileText.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned URI's path holds neither "emails" nor "photo", so its query reads ROW.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        assertEquals("Ada Contact", form.nameInput.getText().toString());
        assertEquals("ada.contact@example.com", form.emailInput.getText().toString());
        assertEquals("Maple Grove", form.cityInput.getText().toString());
        // The contact's address starts an autocomplete lookup, and its row is then picked like a
        // typed one.
        StandIn.await(() -> form.autocompleteList.getAdapter() != null && form.autocompleteList.getAdapter().getItemCount() > 1);
        click(form.autocompleteList, "42 Oak Avenue, Maple Grove");
        form.saveButton.performClick();
        DB db = DB.getDatabase(form);
        StandIn.await(() -> db.getStopDao().getAll("stopName").size() == 1);
        Stop stop = db.getStopDao().getAll("stopName").get(0);
        assertEquals("Ada Contact", stop.getStopName());
        assertEquals("ada.contact@example.com", stop.getEmail());
        assertEquals(form.phoneInput.getText().toString(), stop.getPhoneNumber());
        // The field may format the number, so only its digits are compared, and only as a suffix.
        assertTrue(stop.getPhoneNumber().replaceAll("\\D", "").endsWith("2125550003"));
        assertEquals(40.728705, stop.getLat(), 1e-6);
    }

    @Test
    public void thePhotoButtonOpensTheCropperAndTheStarIsSavedWithTheStop() throws Exception {
        StopFormActivity form = newStopForm("photo@example.com");
        form.photoView.performClick();
        // Without camera permission, the first click starts only the permission request; after the
        // grant, the second click opens the cropper.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.photoView.performClick();
        assertEquals(CropImageActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The star is set before saving and must be stored with the new row.
        form.favoriteButton.performClick();
        form.nameInput.setText("Studio");
        form.setSearchText("3 Birch Lane, Maple Grove");
        form.latInput.setText("40.733526");
        form.lngInput.setText("-73.958265");
        form.saveButton.performClick();
        DB db = DB.getDatabase(form);
        StandIn.await(() -> db.getStopDao().getAll("stopName").size() == 1);
        assertTrue(db.getStopDao().getAll("stopName").get(0).isFavorite());
    }

    @Test
    public void theLocationPickerAnswersTheMapsCentreOnceItMoved() throws Exception {
        Activity intro = signIn("pick@example.com");
        Intent intent = new Intent(intro, PickLocationActivity.class);
        intent.putExtra("lat", 40.71);
        intent.putExtra("lon", -74.0);
        PickLocationActivity pick = Robolectric.buildActivity(PickLocationActivity.class, intent).setup().get();
        // The camera stands somewhere other than the extras' point, so the answer shows which of
        // the two the picker returns.
        new MapReadyHandler(pick, 2).onMapReady(map(40.761157, -73.959881));
        // Until the map moves, the field shows the extras' latitude; commas are replaced because
        // the locale may print a comma as the decimal mark.
        assertEquals("40.71000000", pick.latitudeField.getText().toString().replace(',', '.'));
        pick.onLocationChanged(new android.location.Location("gps"));
        // Advancing the main looper by 200 ms lets the work posted after the location change run
        // before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        pick.confirmButton.performClick();
        Intent answer = shadowOf(pick).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // A 1e-9 tolerance demands the camera's centre itself, not a rounded field value.
        assertEquals(40.761157, answer.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(-73.959881, answer.getDoubleExtra("lon", 0), 1e-9);
    }
}
