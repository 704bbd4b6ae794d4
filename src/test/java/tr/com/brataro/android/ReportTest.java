/*
 * Robolectric tests of the route report and of the wrong-location form. route() inserts a dated
 * route with its stops through BL, and main() signs in and reaches MainActivity, from which the
 * report screen opens. share() picks an export format in the share dialog and returns the send
 * intent wrapped in the chooser, and file() and read() turn the exported FileProvider URI back
 * into the file's contents. The form tests step through ReportDataActivity's steps and check its
 * validation and what reaches the server.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.ReportActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;

/** Job 14: the route report and its export; reporting a wrong location. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** FileProvider keeps the first test's file roots in a static cache; each test gets its own. */
    @Before
    public void freshFileRoots() throws Exception {
        // Reads a private static field of FileProvider by name; if the library has no field by
        // that name, this throws and every test fails before it starts.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * daysAgo moves the date back that many days; meters is the stored distance; color may be
     * null. Every stop gets the same coordinates and an address of its name followed by ",
     * Cinarli".
     */
    static long route(Context context, String name, int daysAgo, float meters, String color, String... stops) throws Exception {
        DB db = DB.getDatabase(context);
        Route route = new Route();
        route.setName(name);
        route.setRouteCountryCode("TR");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Routes are dated at the start of their day, as the route form stores them.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // The six-argument set leaves milliseconds untouched, so they are zeroed separately:
        // daysAgo 1 gives yesterday at 00:00:00.000.
        day.set(Calendar.MILLISECOND, 0);
        route.setRouteDate(day.getTime());
        route.setCreatedDate(new Date());
        route.setDistance(meters);
        route.setRouteColor(color);
        long rid = db.getRouteDao().insertRoute(route);
        for (String name2 : stops) {
            Stop stop = new Stop();
            stop.setStopName(name2);
            stop.setAddress(name2 + ", Cinarli");
            stop.setLat(41.0);
            stop.setLon(28.95);
            // The id from createStop is set on the stop before it is added, so the route stop
            // refers to the inserted row.
            stop.setSid(BL.createStop(context, stop));
            BL.addRouteStopToRoute(context, null, stop, rid, false);
        }
        return rid;
    }

    static MainActivity main(String mail) throws Exception {
        // The intro screen's "later" choice skips ahead, and StandIn.next returns the MainActivity
        // it starts.
        Activity intro = CaptureTest.signIn(mail);
        intro.findViewById(R.id.textViewLater).performClick();
        return StandIn.next(intro, MainActivity.class);
    }

    /** The file behind the app's FileProvider URI (external-files-path "external_files"). */
    static java.io.File file(Context context, Uri uri) {
        // Only this provider authority maps to the external files directory;
        // /external_files/report.csv would become report.csv under getExternalFilesDir(null).
        assertEquals("tr.com.brataro.android.provider", uri.getAuthority());
        return new java.io.File(context.getExternalFilesDir(null), uri.getPath().replaceFirst("^/external_files/", ""));
    }

    static String read(Context context, Uri uri) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(file(context, uri).toPath()), StandardCharsets.UTF_8);
    }

    private static Intent share(ReportActivity report, int format) {
        report.onOptionsItemSelected(new RoboMenuItem(R.id.reportShare));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Each format option must show some text before it is chosen.
        assertTrue(!StandIn.texts(dialog.findViewById(format)).isEmpty()); // each format has its words
        dialog.findViewById(format).performClick();
        dialog.findViewById(R.id.share).performClick();
        // The activity started is the chooser; the send intent with the export is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(report).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Two routes with 3 and 2 stops give 5 stops; 12345 m plus 8000 m gives 20345 m, shown as
     * 12.64 in miles.
     */
    @Test
    public void reportOfTheRoutesExportsAsCsv() throws Exception {
        MainActivity main = main("report@example.com");
        route(main, "North", 1, 12345f, null, "Papatya Sokak 3", "Lale Caddesi 17", "Gul Sokak 42");
        route(main, "South", 0, 8000f, null, "Zeytin Sokak 3", "Menekse Caddesi 17");
        main.findViewById(R.id.details).performClick();
        ReportActivity report = StandIn.next(main, ReportActivity.class);
        assertEquals("5", report.stopCountView.getText().toString());
        assertEquals("2", report.routeCountView.getText().toString());
        // Sign-in in the US leaves miles as the unit; the CSV gives kilometres all the same.
        assertEquals(report.getString(R.string.miles), report.unitLabel);
        assertEquals(String.format(Locale.getDefault(), "%.02f", 20345 * 0.000621371192), report.distanceView.getText().toString());
        assertEquals(2, report.reportList.getAdapter().getItemCount());

        Intent send = share(report, R.id.csv);
        assertEquals("application/csv", send.getType());
        String csv = read(report, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The byte order mark is dropped before splitting on carriage returns, giving the header
        // and one line per route.
        String[] lines = csv.replace("\uFEFF", "").split("\r");
        assertEquals(3, lines.length);
        assertEquals(report.getString(R.string.settings_csv_header_routename) + ";" + report.getString(R.string.settings_csv_header_date)
                + ";" + report.getString(R.string.settings_csv_header_stops) + ";" + report.getString(R.string.settings_csv_header_distance), lines[0]);
        // Dates in the CSV follow the stored dateFormat preference, with dd/MM/yyyy when none is
        // stored.
        String today = new SimpleDateFormat(unnamed.PrefsHelper.getString2(report, "dateFormat", "dd/MM/yyyy"), Locale.getDefault()).format(new Date());
        // Distance is in kilometres here: 8000 m becomes 8.0, formatted with "%,02f" and so with
        // six decimals.
        assertTrue(csv, csv.contains("South;" + today + ";2;" + String.format(Locale.getDefault(), "%,02f", 8.0)));
        assertTrue(csv, csv.contains("North;"));
        assertTrue(csv, csv.contains(";3;" + String.format(Locale.getDefault(), "%,02f", 12.345)));
    }
    @Test
    public void theTextExportGivesMilesUnderTheMilesLabel() throws Exception {
        MainActivity main = main("miles@example.com");
        route(main, "North", 0, 12345f, null, "Papatya Sokak 3");
        main.findViewById(R.id.details).performClick();
        ReportActivity report = StandIn.next(main, ReportActivity.class);
        assertEquals(report.getString(R.string.miles), report.unitLabel);
        String text = share(report, R.id.text).getStringExtra(Intent.EXTRA_TEXT);
        // 12345 m is 7.67 miles with "#.##"; the following newline makes it the last field of the
        // line.
        assertTrue(text, text.contains(";1;" + new java.text.DecimalFormat("#.##").format(12345 * 0.000621371192) + "\n"));
    }
    @Test
    public void aWrongAddressFromTheRouteScreenReachesTheServer() throws Exception {
        standin.BackendServer server = StandIn.server();
        MainActivity main = main("wrong@example.com");
        long rid = route(main, "North", 0, 0f, null, "Papatya Sokak 3", "Lale Caddesi 17");
        // The second stop, Lale Caddesi 17, whose address the form is expected to show.
        Stop stop = DB.getDatabase(main).getRouteStopsDao().getAll(rid).get(1).getStop();
        // The intent RouteStopMapActivity.openReportData builds from the stop's menu item "report wrong location".
        Intent intent = new Intent(main, ReportDataActivity.class).putExtra("lat", stop.getLat()).putExtra("lon", stop.getLon())
                .putExtra("address", stop.getAddress()).putExtra("countryCode", stop.getStopCountryCode())
                .putExtra("geocodeType", stop.isAutocomplete()).putExtra("isMissingPlace", false)
                .putExtra("stopId", stop.getSid()).putExtra("stopName", stop.getStopName());
        ReportDataActivity form = org.robolectric.Robolectric.buildActivity(ReportDataActivity.class, intent).setup().get();
        assertEquals("Lale Caddesi 17, Cinarli", form.addressText.getText().toString());
        // Each step shows only its own fields; step 2 only the chosen kind's section.
        assertTrue(form.cardWrongAddress.isShown() && !form.addressInput.isShown() && !form.messageInput.isShown());

        form.cardWrongAddress.performClick();
        form.nextButton.performClick();
        assertTrue(form.addressInput.isShown() && !form.latitudeInput.isShown() && !form.nameInput.isShown() && !form.cardWrongAddress.isShown());
        ((android.widget.RadioButton) form.radioGroup.getChildAt(1)).setChecked(true);
        form.addressInput.setText("Lale Caddesi 19, Cinarli");
        form.nextButton.performClick();
        assertTrue(form.messageInput.isShown() && !form.addressInput.isShown());
        form.messageInput.setText("The door is on the corner.");
        form.nextButton.performClick();
        // The report is sent asynchronously; the test waits for the request and then for the
        // thank-you content.
        StandIn.await(() -> server.received().stream().anyMatch(r -> r.path.equals("wrong-location/")));
        StandIn.await(() -> form.contentLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(java.util.List.of("Your report was sent. Thank you."), StandIn.texts(form.contentLayout));

        // The last request to wrong-location/ is taken, in case there is more than one.
        com.google.gson.JsonObject sent = server.received().stream().filter(r -> r.path.equals("wrong-location/"))
                .reduce((a, b) -> b).get().body;
        assertEquals(2, sent.get("category").getAsInt());
        assertEquals(stop.getSid(), sent.get("stop_id").getAsLong());
        assertEquals("Lale Caddesi 17, Cinarli", sent.get("address").getAsString());
        assertEquals("Lale Caddesi 19, Cinarli", sent.get("new_address").getAsString());
        assertEquals("Lale Caddesi 17", sent.get("name").getAsString());
        // The new latitude equals the stop's own 41.0, since only the address was corrected.
        assertEquals(41.0, sent.get("new_lat").getAsDouble(), 1e-9);
        assertEquals("The door is on the corner.", sent.get("message").getAsString());
    }
    /**
     * A start date of today drops the route dated yesterday from both the totals and the text
     * export; clearing the filter restores both.
     */
    @Test
    public void aDateFilterNarrowsTheReportAndItsTextExport() throws Exception {
        MainActivity main = main("filter@example.com");
        route(main, "North", 1, 12345f, null, "Papatya Sokak 3", "Lale Caddesi 17");
        route(main, "South", 0, 8000f, null, "Zeytin Sokak 3");
        main.findViewById(R.id.details).performClick();
        ReportActivity report = StandIn.next(main, ReportActivity.class);
        report.findViewById(R.id.filter).performClick();
        // The first click on filter shows the filter panel.
        assertEquals(android.view.View.VISIBLE, report.filterButton.getVisibility());

        report.startDateView.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The positive click applies the date picked just before; the second click on filter then
        // hides the panel.
        picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
        report.findViewById(R.id.filter).performClick();
        assertEquals(android.view.View.GONE, report.filterButton.getVisibility());
        assertEquals("1", report.routeCountView.getText().toString());

        String text = share(report, R.id.text).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("South;"));
        assertTrue(text, !text.contains("North;"));

        report.clearFilterIcon.performClick();
        assertEquals("2", report.routeCountView.getText().toString());
        // Clearing also resets the start date view to its placeholder text.
        assertEquals(report.getString(R.string.startDate), report.startDateView.getText().toString());
    }

    /**
     * Next is refused without a category and, for a wrong address, without a corrected address; a
     * message step left empty sends nothing.
     */
    @Test
    public void aWrongLocationReportNeedsACategoryAndACorrection() throws Exception {
        standin.BackendServer server = StandIn.server();
        CaptureTest.signIn("check@example.com");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReportDataActivity.class)
                .putExtra("lat", 41.0).putExtra("lon", 28.95).putExtra("address", "Gul Sokak 3, Cinarli")
                .putExtra("stopId", 7L).putExtra("stopName", "Gul 3");
        ReportDataActivity form = org.robolectric.Robolectric.buildActivity(ReportDataActivity.class, intent).setup().get();
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.need_select_category_option), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A toast asks for a category and the form stays on step 1.
        assertEquals(1, form.step);

        form.cardWrongAddress.performClick();
        form.nextButton.performClick();
        ((android.widget.RadioButton) form.radioGroup.getChildAt(1)).setChecked(true);
        form.nextButton.performClick();
        // The second option chosen with no address typed sets an error on the address input and
        // keeps step 2.
        assertEquals(form.getString(R.string.is_not_corrected), form.addressInput.getError().toString());
        assertEquals(2, form.step);

        // With the other-issue card chosen, back and next reach step 3 with no address correction.
        form.cardOtherIssue.performClick();
        form.backButton.performClick();
        form.nextButton.performClick();
        assertEquals(3, form.step);
        form.nextButton.performClick();
        assertEquals(3, form.step);
        // The form's own stop id 7 marks its request apart from any other sent in the same run.
        assertTrue(server.received().stream().noneMatch(r -> r.path.equals("wrong-location/") && r.body.get("stop_id").getAsLong() == 7));
    }

    /**
     * The camera choice opens CustomCamera, which writes the photo to the EXTRA_OUTPUT URI; that
     * URI is then added to the form's photos.
     */
    @Test
    public void theCameraOptionAddsThePhotoItTakes() throws Exception {
        ReportDataActivity form = org.robolectric.Robolectric.buildActivity(ReportDataActivity.class).setup().get();
        form.addPhotoLayout.performClick();
        // Idling the main looper lets the photo dialog fragment attach, so its view can be found
        // by tag; its first child is the camera option.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) form.getSupportFragmentManager().findFragmentByTag("showPhotoDialog").getView()).getChildAt(0).performClick();
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        // The app's own camera screen asks for the permission and has the camera write to a file it hands back.
        assertEquals(tr.com.brataro.android.activity.CustomCamera.class.getName(), opened.getComponent().getClassName());
        tr.com.brataro.android.activity.CustomCamera camera = org.robolectric.Robolectric.buildActivity(tr.com.brataro.android.activity.CustomCamera.class, opened).setup().get();
        ScanTest.answerCameraPermission(camera, true);
        // Once permission is granted, the camera screen starts the capture intent carrying the
        // output URI.
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // The camera's result is forwarded to the form as the answer to the intent it opened.
        shadowOf(form).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The form keeps exactly the URI the capture was told to write to, with one view for it.
        assertEquals(java.util.List.of((Uri) shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)), form.photoUris);
        assertEquals(1, form.photosLayout.getChildCount());
    }
}
