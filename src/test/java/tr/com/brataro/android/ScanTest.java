/*
 * Checks the address scanner, QR scanner and camera preview screens on a device with no camera,
 * feeding them recognized text or barcodes directly. Static helpers start ML Kit, open a screen
 * with a route id and country code, answer its camera permission request and build a QR barcode.
 * startMlKit runs before any screen opens, and answerCameraPermission follows open because it
 * takes the request that screen started. Results the scanners hand back are then given to a route
 * map screen to check where they end up.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;
import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import unnamed.QrScanCallbacks;
import unnamed.TaskRunnable5;

/** Job 12: scan an address or a QR code with the camera (a device with no camera). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** ML Kit's start-up provider, as the system starts the manifest's providers with the app. */
    static void startMlKit() {
        // getInstance throws IllegalStateException until the provider has run; once it returns,
        // the provider is not set up again.
        try {
            com.google.mlkit.common.sdkinternal.MlKitContext.getInstance();
            return;
        } catch (IllegalStateException notYet) {
            // the process starts ML Kit once
        }
        // Registers ML Kit's init provider under the manifest's authority, which sets up the ML
        // Kit context.
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "tr.com.brataro.android.mlkitinitprovider");
    }

    /** The screen as the route screen opens it (openScanAddress / the QR launcher), for a route in this country. */
    static <T extends Activity> T open(Class<T> type, String countryCode) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // Route id is always 1; tests pass the country code in either case, "us" or "US".
        intent.putExtra("routeID", 1L);
        intent.putExtra("routeCountryCode", countryCode);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the camera permission request that the screen made. */
    static void answerCameraPermission(Activity screen, boolean granted) {
        // The permission request arrives as an activity started for result; the check confirms
        // that only the camera permission was asked for.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(List.of(android.Manifest.permission.CAMERA), List.of(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        if (granted) {
            // Granted on the application too, so the screen's own permission checks pass as well
            // as the result below.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{android.Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1});
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
        // Runs the screen's permission callback before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addressReadTwiceIsPlacedByTheServerAndHandedBack() throws Exception {
        BackendServer server = StandIn.server();
        Activity intro = ImportFileTest.signIn("scan@example.com");
        startMlKit();
        ScanAddressActivity scan = open(ScanAddressActivity.class, "us");
        answerCameraPermission(scan, true);
        // No camera control exists without a camera, yet the screen stays open.
        assertNull(scan.cameraControl);
        android.view.View root = scan.getWindow().getDecorView();
        // The window is given 1080 by 1920 explicitly so the preview view gets a height.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(scan.previewView.getHeight() > 0);
        assertTrue(!scan.isFinishing());

        // Two readings of the same address, differing only by a comma; after the second the screen
        // finishes.
        scan.runOnUiThread(new TaskRunnable5(scan, "17 Oak Avenue Maple Grove", true, new Rect(0, 0, 10, 10)));
        scan.runOnUiThread(new TaskRunnable5(scan, "17 Oak Avenue, Maple Grove", true, new Rect(0, 0, 10, 10)));
        StandIn.await(scan::isFinishing);

        // Body of the last scan/single/ request; its scanned_address_list holds both readings.
        JsonArray sent = server.received().stream().filter(r -> r.path.equals("scan/single/")).reduce((a, b) -> b).get().body.getAsJsonArray("scanned_address_list");
        assertEquals(2, sent.size());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("17 Oak Avenue, Maple Grove", shadowOf(scan).getResultIntent().getStringExtra("fromOcrAddress"));
        // The server counts 49 credits for the user after the scan.
        assertEquals(49, server.creditOf("scan@example.com"));

        RouteStopMapActivity map = WorkRouteTest.openMap(intro, WorkRouteTest.route(intro, "Scanned"));
        // Drains the activities the map started on opening, so the next one taken is the scanner
        // it launches.
        while (shadowOf(map).getNextStartedActivity() != null) { }
        map.openScanAddress();
        // The scanner's result fills the map's search box with the address.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("17 Oak Avenue, Maple Grove", map.searchInput.getText().toString());
    }

    /** A QR code as the barcode scanner hands it back, with this raw value. */
    static Barcode qrCode(String value) {
        // A dynamic proxy answers every BarcodeSource call: getFormat gives FORMAT_QR_CODE, other
        // int methods 0, String methods the given value, all else null.
        return new Barcode((BarcodeSource) java.lang.reflect.Proxy.newProxyInstance(ScanTest.class.getClassLoader(), new Class<?>[]{BarcodeSource.class},
                (proxy, method, args) -> {
                    if (method.getReturnType() == int.class) {
                        return method.getName().equals("getFormat") ? Barcode.FORMAT_QR_CODE : 0;
                    }
                    return method.getReturnType() == String.class ? value : null;
                }));
    }

    @Test
    public void qrCodeTheScannerReadsIsHandedBackOnce() throws Exception {
        Activity intro = ImportFileTest.signIn("qr@example.com");
        startMlKit();
        QrScanActivity qr = open(QrScanActivity.class, "US");
        answerCameraPermission(qr, true);
        assertNull(qr.camera);
        assertTrue(!qr.isFinishing());

        String link = "https://www.google.com/maps/place/40.765972,-73.966602";
        // The empty code is passed over and the link handed back; the second success leaves that
        // result unchanged.
        new QrScanCallbacks(qr).onSuccess(List.of(qrCode(""), qrCode(link)));
        new QrScanCallbacks(qr).onSuccess(List.of(qrCode("second read")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(qr.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertEquals(link, shadowOf(qr).getResultIntent().getStringExtra("qr_result"));

        // The route map places the point and opens the stop form with its address, street first.
        RouteStopMapActivity map = WorkRouteTest.openMap(intro, WorkRouteTest.route(intro, "From a QR code"));
        while (shadowOf(map).getNextStartedActivity() != null) { }
        // The first time, the user chooses how to add stops.
        map.stopActions.showAddStopOptions();
        assertNull(shadowOf(map).getNextStartedActivity());
        map.scanMode = 2;
        map.stopActions.showAddStopOptions();
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(qr).getResultIntent());
        StandIn.await(() -> shadowOf(map).peekNextStartedActivity() != null);
        // The link's point comes back as "17 Elm Drive, Maple Grove" in the stop form's address
        // extra.
        assertEquals("17 Elm Drive, Maple Grove", shadowOf(map).getNextStartedActivity().getStringExtra("address"));
    }

    @Test
    public void refusedCameraClosesTheScreensAndReadingsThatNeverAgreeAreDropped() throws Exception {
        BackendServer server = StandIn.server();
        ImportFileTest.signIn("refuse@example.com");
        startMlKit();
        // All three camera screens finish once the permission is refused.
        for (Class<? extends Activity> type : List.of(ScanAddressActivity.class, QrScanActivity.class, tr.com.brataro.android.activity.CameraPreviewActivity.class)) {
            Activity screen = open(type, "US");
            answerCameraPermission(screen, false);
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }

        // Request count before the readings, to show none of them reached the server.
        int before = server.received().size();
        ScanAddressActivity scan = open(ScanAddressActivity.class, "US");
        // Five readings that never agree, passed with false and no box, leave scannedTexts empty,
        // show address_not_found and send no request.
        for (String read : List.of("3 Maple Street", "17 Oak Avenue", "42 Birch Lane", "9 Elm Road", "Harbour View 12")) {
            scan.runOnUiThread(new TaskRunnable5(scan, read, false, null));
        }
        assertTrue(scan.scannedTexts.isEmpty());
        assertEquals(scan.getString(R.string.address_not_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.received().size());
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void textWithNoAddressIsRefusedAndScanningGoesOn() throws Exception {
        BackendServer server = StandIn.server();
        ImportFileTest.signIn("noaddress@example.com");
        startMlKit();
        tr.com.brataro.android.activity.CameraPreviewActivity preview = open(tr.com.brataro.android.activity.CameraPreviewActivity.class, "US");
        answerCameraPermission(preview, true);
        // Two identical readings with no address; the screen empties the list, sends the text to
        // scan/single/, shows the no-address toast and keeps scanning.
        java.util.ArrayList<String> readings = new java.util.ArrayList<>(List.of("Fresh bread daily", "Fresh bread daily"));
        preview.startRecognition(readings);
        StandIn.await(() -> !preview.isProcessing);
        assertEquals("No address was found in the text.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isScanning);
        assertTrue(readings.isEmpty());
        assertTrue(!preview.isFinishing());
        assertEquals("Fresh bread daily", server.received().stream().filter(r -> r.path.equals("scan/single/")).reduce((a, b) -> b).get()
                .body.getAsJsonArray("scanned_address_list").get(0).getAsString());
    }
}
