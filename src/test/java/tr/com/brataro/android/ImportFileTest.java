/*
 * Exercises the stop-import screen end to end: picking CSV, XLSX and KML files, the upload to the
 * server's import-file path, and the search screen that places stops the file could not place. The
 * shared helpers chain together: signIn allows location, importScreen walks from sign-in to the
 * import screen, pick feeds a file through the document picker result, and opened waits for and
 * builds the next screen. Tests then check the request the server recorded, the screens' views,
 * and the routes and stops stored through DB.getDatabase. ImportOcrTest reuses signIn, opened and
 * tapSuggestion.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Autocomplete;
import unnamed.SearchResultsAdapter;

/** Job 10: import stops from a file (CSV, XLSX, KML), or by searching addresses. */
@RunWith(RobolectricTestRunner.class)
public class ImportFileTest {

    /** Signs in on a device where location is allowed (else the login screen asks first). */
    static Activity signIn(String mail) throws Exception {
        // Permissions are granted on the application before sign-in, so the login flow goes on
        // without asking for location.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return StandIn.signIn(mail);
    }

    static ImportActivity importScreen(String mail) throws Exception {
        Activity intro = signIn(mail);
        // From the sign-in screen, through home, to the import screen; each step waits for the
        // started activity through opened.
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = opened(intro, MainActivity.class);
        main.findViewById(R.id.elevation).performClick();
        return opened(main, ImportActivity.class);
    }

    /** Picks the file in the document picker that the button opened. */
    private static void pick(ImportActivity screen, int button, String name, byte[] content) throws Exception {
        // A new temporary folder per pick lets the file keep exactly the given name, spaces
        // included, without clashing with earlier picks.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(file.toPath(), content);
        screen.findViewById(button).performClick();
        // Throws if the button started no activity for result, and the assertion checks it was a
        // GET_CONTENT picker.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The result carries a file Uri, so the screen reads the bytes just written.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The screen of this type that the activity started, once it has, created and resumed. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // A one-slot array holds the match, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Started intents are consumed as they are read; intents for other screens are dropped
            // until one names the wanted class.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            // StandIn.await keeps calling the lambda until it returns true, so intents started
            // later are still picked up.
            return found[0] != null;
        });
        // setup() takes the new screen through create, start and resume, as the Javadoc says.
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Taps the row of the suggestion list at this position, as the app's adapter binds it. */
    static void tapSuggestion(androidx.recyclerview.widget.RecyclerView list, String address) {
        // Finds the row by scanning the adapter's items in order; an address not among them runs
        // past the end and throws.
        SearchResultsAdapter adapter = (SearchResultsAdapter) list.getAdapter();
        int position = 0;
        while (!address.equals(((Autocomplete.Location) adapter.items.get(position)).getAddress())) {
            position++;
        }
        // A holder is created and bound here so the click goes through the listener the adapter
        // sets while binding, without needing the list laid out on screen.
        SearchResultsAdapter.Holder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        // Runs the work the click posted to the main thread before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void csvStopsGoToANewRouteAndTheUnplacedOneIsSearched() throws Exception {
        BackendServer server = StandIn.server();
        ImportActivity screen = importScreen("csv@example.com");
        // With a new route chosen, the imported stops land in a route named after the file.
        screen.checkBoxNewRoute.setChecked(true);
        // Two rows carry quoted addresses with commas, and the third, Shed, carries an address the
        // server cannot place.
        String csv = "name,address\nBakery,\"3 Maple Street, Maple Grove\"\nDepot,\"17 Oak Avenue, Maple Grove\"\nShed,Nowhere Road 99\n";
        pick(screen, R.id.buttonImportCsv, "stops.csv", csv.getBytes("UTF-8"));
        // The search screen opens because one stop is still unplaced.
        ImportSearchActivity search = opened(screen, ImportSearchActivity.class);
        JsonObject sent = server.received().stream().filter(r -> r.path.equals("import-file/")).reduce((a, b) -> b).get().body.getAsJsonObject("file");
        assertEquals(".csv", sent.get("ext").getAsString());
        // The MIME decoder also accepts line breaks inside the Base64 text; the decoded bytes must
        // equal the CSV exactly.
        assertEquals(csv, new String(java.util.Base64.getMimeDecoder().decode(sent.get("data").getAsString()), "UTF-8"));
        // The search screen starts with the single unplaced stop, numbered from 1.
        assertEquals("1) Shed", search.stepText.getText().toString());
        assertTrue(search.searchInput.isShown() && !search.optimizeButton.isShown());

        search.searchInput.setText("17 Birch Lane");
        search.searchIcon.performClick();
        StandIn.await(() -> search.suggestionList.getAdapter() != null);
        // Picking the suggestion puts its full address in the address field before the stop is
        // added.
        tapSuggestion(search.suggestionList, "17 Birch Lane, Maple Grove");
        assertEquals("17 Birch Lane, Maple Grove", search.addressText.getText().toString());
        search.addStopButton.performClick();

        DB db = DB.getDatabase(search);
        // "stops" is the picked file name stops.csv without its extension.
        assertEquals("stops", db.getRouteDao().getRoute(search.routeId).getName());
        List<Stop> route = db.getRouteStopsDao().getAllStopsOfRouteBySequence(search.routeId);
        // Stops keep the file's order, and the one placed by search stays third.
        assertEquals(List.of("Bakery", "Depot", "Shed"), route.stream().map(Stop::getStopName).collect(Collectors.toList()));
        assertEquals(40.769464, route.get(2).getLat(), 1e-6);
        assertEquals("17 Birch Lane, Maple Grove", route.get(2).getAddress());
        assertTrue(search.summaryText.getText().toString().contains("3"));
        // Once no stop is left to place, the optimize button replaces the add button.
        assertTrue(search.optimizeButton.isShown() && !search.addStopButton.isShown());
    }

    @Test
    public void aFileWhoseNameHoldsASpaceIsSent() throws Exception {
        BackendServer server = StandIn.server();
        ImportActivity screen = importScreen("space@example.com");
        String csv = "name,address\nBakery,\"3 Maple Street, Maple Grove\"\nShed,Nowhere Road 99\n";
        pick(screen, R.id.buttonImportCsv, "my stops.csv", csv.getBytes("UTF-8"));
        opened(screen, ImportSearchActivity.class);
        JsonObject sent = server.received().stream().filter(r -> r.path.equals("import-file/")).reduce((a, b) -> b).get().body.getAsJsonObject("file");
        // Uri.fromFile encodes the space as %20 in the Uri, so this checks the name is sent
        // decoded, as picked.
        assertEquals("my stops.csv", sent.get("name").getAsString());
        assertEquals(csv, new String(java.util.Base64.getMimeDecoder().decode(sent.get("data").getAsString()), "UTF-8"));
    }

    @Test
    public void theFirstUnplacedStopIsSearchedInTheUsersCountry() throws Exception {
        BackendServer server = StandIn.server();
        ImportActivity screen = importScreen("country@example.com");
        int before = server.received().size();
        pick(screen, R.id.buttonImportCsv, "stops.csv", "name,address\nBakery,\"3 Maple Street, Maple Grove\"\nShed,Nowhere Road 99\n".getBytes("UTF-8"));
        ImportSearchActivity search = opened(screen, ImportSearchActivity.class);
        // The stored country code must be non-empty, so a request without one cannot match by
        // accident.
        String country = unnamed.Prefs.getString(search, "country_code", "");
        assertFalse(country.isEmpty());
        // Only requests after `before` count, so lookups made during sign-in are ignored.
        StandIn.await(() -> server.received().subList(before, server.received().size()).stream().anyMatch(r -> r.path.equals("address-autocomplete-v4/")));
        JsonObject sent = server.received().subList(before, server.received().size()).stream().filter(r -> r.path.equals("address-autocomplete-v4/")).findFirst().get().body;
        // A request without country_code compares as the empty string and fails against the
        // non-empty code.
        assertEquals(country, sent.has("country_code") ? sent.get("country_code").getAsString() : "");
    }

    @Test
    public void eachFileButtonTakesOnlyItsOwnTypes() throws Exception {
        BackendServer server = StandIn.server();
        ImportActivity screen = importScreen("types@example.com");
        assertEquals(4, screen.radioGroupOptions.getChildCount()); // only the four file kinds the code checks
        int before = server.received().size();
        int toasts = ShadowToast.shownToastCount();
        // Each of the three picks goes to a button that does not take that extension, and each one
        // must show its own toast.
        pick(screen, R.id.buttonImportCsv, "places.kml", "<kml/>".getBytes("UTF-8"));
        pick(screen, R.id.buttonImportExcel, "stops.csv", "name,address\n".getBytes("UTF-8"));
        pick(screen, R.id.buttonImportFile, "notes.txt", "3 Maple Street".getBytes("UTF-8"));
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.message_invalid_file_format), ShadowToast.getTextOfLatestToast());
        // No import-file request is sent for any refused pick.
        assertTrue(server.received().subList(before, server.received().size()).stream().noneMatch(r -> r.path.equals("import-file/")));

        java.io.ByteArrayOutputStream xlsx = new java.io.ByteArrayOutputStream();
        // Builds a real XLSX in memory with Apache POI: a header row and then two stops, name in
        // column 0 and address in column 1.
        try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet();
            String[][] rows = {{"name", "address"}, {"School", "42 Maple Street, Maple Grove"}, {"Gym", "3 Oak Avenue, Maple Grove"}};
            for (int r = 0; r < rows.length; r++) {
                sheet.createRow(r).createCell(0).setCellValue(rows[r][0]);
                sheet.getRow(r).createCell(1).setCellValue(rows[r][1]);
            }
            book.write(xlsx);
        }
        pick(screen, R.id.buttonImportExcel, "week.xlsx", xlsx.toByteArray());
        opened(screen, ImportSearchActivity.class);
        JsonObject sent = server.received().stream().filter(r -> r.path.equals("import-file/")).reduce((a, b) -> b).get().body.getAsJsonObject("file");
        assertEquals(".xlsx", sent.get("ext").getAsString());
        // The upload marks this Excel pick with type 2.
        assertEquals(2, sent.get("type").getAsInt());
        // Sorted, because only which stops were saved is checked, not their order.
        assertEquals(List.of("Gym", "School"), DB.getDatabase(screen).getStopDao().getAll("").stream().map(Stop::getStopName).sorted().collect(Collectors.toList()));
    }

    @Test
    public void aFileWithoutPlaceableStopsShowsTheServersMessageAndSavesNothing() throws Exception {
        ImportActivity screen = importScreen("empty@example.com");
        // A new route is requested, yet none may be created when no stop can be placed.
        screen.checkBoxNewRoute.setChecked(true);
        pick(screen, R.id.buttonImportCsv, "lost.csv", "name,address\nShed,Nowhere Road 99\n".getBytes("UTF-8"));
        String message = "No stops were found in the file.";
        // The wait passes once any showing dialog contains the server's message among its texts.
        StandIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && StandIn.texts(d.getWindow().getDecorView()).contains(message)));
        assertEquals(android.view.View.GONE, screen.progressBar.getVisibility());
        assertTrue(DB.getDatabase(screen).getStopDao().getAll("").isEmpty());
        // Neither stops nor the requested route were saved.
        assertEquals(0, DB.getDatabase(screen).getRouteDao().getRouteCount());
    }

    @Test
    public void intoTheOpenRouteWithTheUnplacedStopSkipped() throws Exception {
        signIn("route@example.com");
        DB db = DB.getDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        tr.com.brataro.android.database.Route open = new tr.com.brataro.android.database.Route();
        open.setName("Monday");
        // The route exists before the import screen opens, and its id is passed in the intent so
        // stops are added to it.
        long routeId = db.getRouteDao().insertRoute(open);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImportActivity.class).putExtra("routeId", routeId);
        ImportActivity screen = org.robolectric.Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        // With a target route given, the new-route choice is hidden.
        assertEquals(android.view.View.GONE, screen.checkBoxNewRoute.getVisibility());
        // Depot has a Point with coordinates written longitude first, as KML orders them; Field
        // has only an address the server cannot place.
        String kml = "<kml><Document><Placemark><name>Depot</name><Point><coordinates>-73.959881,40.761157</coordinates></Point></Placemark>"
                + "<Placemark><name>Field</name><address>Nowhere Road 99</address></Placemark></Document></kml>";
        pick(screen, R.id.buttonImportKml, "places.kml", kml.getBytes("UTF-8"));
        ImportSearchActivity search = opened(screen, ImportSearchActivity.class);
        assertEquals("1) Field", search.stepText.getText().toString());
        // Skipping leaves Field out of the route entirely.
        search.skipText.performClick();

        assertEquals(routeId, search.routeId);
        // Still one route, so the import added to Monday and did not create another.
        assertEquals(1, db.getRouteDao().getRouteCount());
        List<Stop> route = db.getRouteStopsDao().getAllStopsOfRouteBySequence(routeId);
        assertEquals(List.of("Depot"), route.stream().map(Stop::getStopName).collect(Collectors.toList()));
        // The longitude comes straight from the KML Point.
        assertEquals(-73.959881, route.get(0).getLon(), 1e-6);
        assertEquals(search.getString(R.string.import_stop_total, 1) + " " + search.getString(R.string.button_optimize_route), search.summaryText.getText().toString());
    }

    @Test
    public void aSharedKmlFileLeavesOnlyTheKmlOption() throws Exception {
        signIn("shared@example.com");
        File file = new File(Files.createTempDirectory("shared").toFile(), "places.kml");
        Files.write(file.toPath(), "<kml/>".getBytes("UTF-8"));
        // The file arrives as the intent's data, as when another app shares it, rather than
        // through the picker.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImportActivity.class).setData(Uri.fromFile(file));
        ImportActivity screen = org.robolectric.Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only the KML button stays visible for a shared KML file.
        assertTrue(screen.buttonImportKml.isShown() && !screen.buttonImportCsv.isShown() && !screen.buttonImportExcel.isShown());
    }
}
