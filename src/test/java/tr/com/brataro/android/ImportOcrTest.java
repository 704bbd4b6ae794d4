/*
 * Covers the scan import screen: pasted text, a copied list offered from the clipboard, PDFs and
 * camera photos, each turned into stops placed through the search screen. ocrScreen walks from
 * sign-in to the scan screen, pdf builds a small text PDF in memory, and choose accepts one
 * suggestion and moves to the next stop. The QueuedWork shadow records the intents queued for the
 * scheduled scan job, so the photo test can run OcrService's work by hand. Other tests check the
 * list screen's processing flag, what reaches the server, and how camera results survive the
 * screen being stopped or recreated.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import tr.com.brataro.android.activity.ImportOcrActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.OcrService;
import tr.com.brataro.android.activity.SingletonContext;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

/** Job 11: import stops from photos, PDFs or pasted text. */
@RunWith(RobolectricTestRunner.class)
public class ImportOcrTest {

    @org.junit.Before
    public void freshFileRoots() throws Exception {
        // JUnit runs only this class's @Before methods, so ReportTest's freshFileRoots step is
        // called here on a throwaway instance.
        new ReportTest().freshFileRoots();
    }

    static ImportOcrActivity ocrScreen(String mail) throws Exception {
        Activity intro = ImportFileTest.signIn(mail);
        intro.findViewById(R.id.textViewStart).performClick();
        MainActivity main = ImportFileTest.opened(intro, MainActivity.class);
        main.findViewById(R.id.newScan).performClick();
        return ImportFileTest.opened(main, ImportOcrActivity.class);
    }

    /** Takes the suggestion with this address for the stop shown, and goes on to the next. */
    static void choose(ImportSearchActivity search, String address) throws Exception {
        // More than one suggestion is required before a choice is made, and the adapter must be
        // set.
        StandIn.await(() -> search.suggestionList.getAdapter() != null && search.suggestions.size() > 1);
        ImportFileTest.tapSuggestion(search.suggestionList, address);
        // The adapter is cleared so the next call waits for the suggestions of the next stop, not
        // the ones already shown.
        search.suggestionList.setAdapter(null);
        search.addStopButton.performClick();
    }

    @Test
    public void pastedListBecomesARouteOfTheChosenAddresses() throws Exception {
        BackendServer server = StandIn.server();
        ImportOcrActivity ocr = ocrScreen("paste@example.com");
        ocr.addLinkText.performClick();
        // The blank line between the two addresses must not become a third entry.
        ocr.addressInput.setText("3 Maple Street, Maple Grove\n\n17 Oak Avenue, Maple Grove\n");
        ocr.confirmButton.performClick();
        ScanDeliveryListActivity list = ImportFileTest.opened(ocr, ScanDeliveryListActivity.class);
        // Confirming opens the list screen and closes the scan screen.
        assertTrue(ocr.isFinishing());
        list.submitButton.performClick();
        ImportSearchActivity search = ImportFileTest.opened(list, ImportSearchActivity.class);
        JsonArray sent = server.received().stream().filter(r -> r.path.equals("parse/address-list/")).reduce((a, b) -> b).get().body.getAsJsonArray("address_list");
        // Two entries prove the blank line was dropped before the list was sent.
        assertEquals(2, sent.size());

        choose(search, "3 Maple Street, Maple Grove");
        choose(search, "17 Oak Avenue, Maple Grove");

        List<Stop> route = DB.getDatabase(search).getRouteStopsDao().getAllStopsOfRouteBySequence(search.routeId);
        assertEquals(List.of("3 Maple Street, Maple Grove", "17 Oak Avenue, Maple Grove"), route.stream().map(Stop::getAddress).collect(Collectors.toList()));
        assertEquals(40.761157, route.get(1).getLat(), 1e-6);
        // The list screen and the search screen work on the same route.
        assertEquals(list.routeId, search.routeId);
    }

    @Test
    public void aListBeingReadIsStillShownAsReadWhenTheScreenComesBack() throws Exception {
        ImportOcrActivity ocr = ocrScreen("resume@example.com");
        ocr.addLinkText.performClick();
        ocr.addressInput.setText("3 Maple Street, Maple Grove\n17 Oak Avenue, Maple Grove");
        ocr.confirmButton.performClick();
        // Intents are drained by hand, as opened does, so the controller is kept for the pause and
        // resume below.
        android.content.Intent started = shadowOf(ocr).getNextStartedActivity();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(ScanDeliveryListActivity.class.getName())) {
            started = shadowOf(ocr).getNextStartedActivity();
        }
        org.robolectric.android.controller.ActivityController<ScanDeliveryListActivity> screen = org.robolectric.Robolectric.buildActivity(ScanDeliveryListActivity.class, started).setup();
        ScanDeliveryListActivity list = screen.get();
        list.submitButton.performClick();
        // Pausing and resuming while the list is still being read must not clear its processing
        // state.
        screen.pause().resume(); // the driver looks at another app while the list is read, then comes back
        // The default false means the flag must really be stored as true.
        assertTrue(unnamed.PrefsHelper.getBooleanWithDefault(list, "ocrListProcessing", false));
        assertEquals(List.of("Your list is being read"), StandIn.texts((android.view.View) list.readyLayout.getParent()));
        // The search screen still follows once reading ends.
        ImportFileTest.opened(list, ImportSearchActivity.class);
    }

    /** A one-page PDF with these lines of text on it. */
    static byte[] pdf(String... lines) {
        // The text object sets font F1 at size 20, starts at (60, 740) with a line spacing of 28,
        // and each line is drawn with Tj and then T* moves to the next line.
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 60 740 Td 28 TL");
        for (String line : lines) {
            // Lines go unescaped into PDF string literals, so they must not hold unbalanced
            // parentheses or backslashes.
            text.append(" (").append(line).append(") Tj T*");
        }
        text.append(" ET");
        // Objects 1 to 5 are the catalog, the page tree, the page, its content stream and the
        // Helvetica font; the references such as 2 0 R rely on this order.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The cross-reference table covers objects 0 to 5; entry 0 is the free head, and each
        // entry is the fixed 20 bytes PDF requires.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each entry records where its object starts: the header "%PDF-1.4\n" is 9 bytes long,
            // so object 1 gets "0000000009 00000 n".
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset at which the xref keyword begins, taken before the
        // table is appended.
        int start = out.length();
        out.append(xref).append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        // ISO-8859-1 keeps one byte per char, so the recorded offsets match the bytes written.
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The system's job scheduler, keeping the work queued for a job as the system hands it to the service. */
    @org.robolectric.annotation.Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueuedWork extends org.robolectric.shadows.ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static and shared by every test that uses this shadow, so the test using it clears the
         * list first.
         */
        static final java.util.List<android.content.Intent> WORK = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        @Override
        public int enqueue(android.app.job.JobInfo job, android.app.job.JobWorkItem item) {
            // The work intent is kept before normal scheduling goes on, so the test can hand the
            // same intent to the service itself.
            WORK.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = QueuedWork.class)
    public void photographedListIsReadByTheOcrJobAndWalked() throws Exception {
        QueuedWork.WORK.clear();
        BackendServer server = StandIn.server();
        ImportOcrActivity ocr = ocrScreen("photo@example.com");
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("picked").toFile(), "list.pdf");
        // The first line is a heading and no address, so the first stop shown must be the second
        // line.
        java.nio.file.Files.write(file.toPath(), pdf("Deliveries today", "42 Maple Street, Maple Grove", "3 Birch Lane, Maple Grove"));
        assertEquals(List.of("Pick an image or PDF file"), StandIn.texts(ocr.fileButton));
        ocr.fileButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(ocr).getNextStartedActivityForResult();
        shadowOf(ocr).receiveResult(picker.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        // The picked PDF appears as one entry in the image container.
        assertEquals(1, ocr.imageContainer.getChildCount());
        ocr.confirmButton.performClick();
        assertTrue(ocr.isFinishing());

        android.app.job.JobScheduler scheduler = ocr.getSystemService(android.app.job.JobScheduler.class);
        // Confirming schedules the scan as a job under OCR_JOB_ID, bound to OcrService.
        android.app.job.JobInfo job = scheduler.getPendingJob(SingletonContext.OCR_JOB_ID);
        assertEquals(OcrService.class.getName(), job.getService().getClassName());
        OcrService service = org.robolectric.Robolectric.buildService(OcrService.class).create().get();
        // onHandleWork is reached through reflection with setAccessible, so the queued work runs
        // in the test thread at once instead of by the scheduler.
        java.lang.reflect.Method work = OcrService.class.getDeclaredMethod("onHandleWork", android.content.Intent.class);
        work.setAccessible(true);
        work.invoke(service, QueuedWork.WORK.get(0));
        ImportSearchActivity search = ImportFileTest.opened(ocr, ImportSearchActivity.class);
        // The last scan/list request carries the picked file, marked by its extension.
        JsonArray sent = server.received().stream().filter(r -> r.path.equals("scan/list/")).reduce((a, b) -> b).get().body.getAsJsonArray("files");
        assertEquals(".pdf", sent.get(0).getAsJsonObject().get("ext").getAsString());
        assertEquals("1) 42 Maple Street, Maple Grove", search.stepText.getText().toString());
        assertEquals("42 Maple Street, Maple Grove", search.addressText.getText().toString());
        // Both recognised addresses come already filled in, so two taps add both stops without
        // searching.
        search.addStopButton.performClick();
        search.addStopButton.performClick();

        List<Stop> route = DB.getDatabase(search).getRouteStopsDao().getAllStopsOfRouteBySequence(search.routeId);
        assertEquals(List.of("42 Maple Street, Maple Grove", "3 Birch Lane, Maple Grove"), route.stream().map(Stop::getAddress).collect(Collectors.toList()));
        assertEquals(40.733526, route.get(1).getLat(), 1e-6);
        // The scan charged one credit: the account ends at 49.
        assertEquals(49, server.creditOf("photo@example.com"));
    }

    @Test
    public void copiedListIsOfferedAndAListWithNoAddressIsRefused() throws Exception {
        String copied = "3 Maple Street, Maple Grove\n17 Oak Avenue, Maple Grove";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The clipboard is filled before the scan screen opens, so the screen offers the copied
        // list in a dialog.
        app.getSystemService(android.content.ClipboardManager.class).setPrimaryClip(android.content.ClipData.newPlainText("list", copied));
        ImportOcrActivity ocr = ocrScreen("refused@example.com");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ScanDeliveryListActivity list = ImportFileTest.opened(ocr, ScanDeliveryListActivity.class);
        assertEquals(copied, list.addressInput.getText().toString());

        // With the text cleared, the submit button is hidden until another input is given.
        list.addressInput.setText("");
        assertEquals(android.view.View.GONE, list.submitButton.getVisibility());
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("picked").toFile(), "note.pdf");
        java.nio.file.Files.write(file.toPath(), pdf("Remember to buy milk"));
        list.fileOption.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        list.submitButton.performClick();
        assertFalse(list.fileOption.isShown());
        // The default true means a missing flag does not end the wait early; it ends when
        // processing is stored as finished.
        StandIn.await(() -> !unnamed.PrefsHelper.getBooleanWithDefault(list, "ocrListProcessing", true));
        // A PDF with no address is refused: a toast asks for the mandatory fields, no route is
        // created and the screen stays open.
        assertEquals(list.getString(R.string.please_complete_mandatory_fields), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, DB.getDatabase(list).getRouteDao().getRouteCount());
        assertTrue(!list.isFinishing());
    }

    @Test
    public void photosTakenWithTheCameraAppJoinTheList() throws Exception {
        ImportOcrActivity ocr = ocrScreen("camera@example.com");
        ocr.cameraButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(ocr).getNextStartedActivityForResult();
        // "MULTI" is the value the scan screen sends when it opens the camera screen.
        assertEquals("MULTI", opened.intent.getStringExtra("URI_KEY"));
        tr.com.brataro.android.activity.CustomCamera camera = org.robolectric.Robolectric.buildActivity(tr.com.brataro.android.activity.CustomCamera.class, opened.intent).setup().get();
        ScanTest.answerCameraPermission(camera, true);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The first photo is accepted; the camera screen then starts another capture at once.
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new android.content.Intent());
        org.robolectric.shadows.ShadowActivity.IntentForResult second = shadowOf(camera).getNextStartedActivityForResult();
        // Cancelling the next capture ends the session, and the camera screen finishes with the
        // photos taken so far.
        shadowOf(camera).receiveResult(second.intent, Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());

        // The camera screen's own result is passed back to the scan screen, as the system would.
        shadowOf(ocr).receiveResult(opened.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The selected images hold exactly the Uri the first capture was asked to write to.
        assertEquals(List.of((android.net.Uri) shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)), ocr.selectedImages);
        assertEquals(1, ocr.imageContainer.getChildCount());
    }

    @Test
    public void imagesPickedAfterTheTextWasClearedCanBeSent() throws Exception {
        // Built straight from an empty intent, without sign-in, to test only this screen's state.
        org.robolectric.android.controller.ActivityController<ImportOcrActivity> screen = org.robolectric.Robolectric.buildActivity(ImportOcrActivity.class, new android.content.Intent()).setup();
        ImportOcrActivity ocr = screen.get();
        ocr.addLinkText.performClick();
        ocr.addressInput.setText("3 Maple Street, Maple Grove");
        // Typing and then clearing the text leaves the text input empty before an image is picked.
        ocr.addressInput.setText("");
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("picked").toFile(), "list.pdf");
        java.nio.file.Files.write(file.toPath(), pdf("42 Maple Street, Maple Grove"));
        ocr.fileButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(ocr).getNextStartedActivityForResult();
        // The picker result arrives while the screen is stopped, as happens when the picker covers
        // it.
        screen.pause().stop();
        shadowOf(ocr).receiveResult(picker.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        screen.restart().resume();
        // After restart the picked file alone is enough to show the confirm button.
        assertEquals(android.view.View.VISIBLE, ocr.confirmButton.getVisibility());
    }

    @Test
    public void photosTakenSurviveTheCameraScreenBeingRecreated() throws Exception {
        android.content.Intent intent = new android.content.Intent().putExtra("URI_KEY", "MULTI");
        org.robolectric.android.controller.ActivityController<tr.com.brataro.android.activity.CustomCamera> screen = org.robolectric.Robolectric.buildActivity(tr.com.brataro.android.activity.CustomCamera.class, intent).setup();
        ScanTest.answerCameraPermission(screen.get(), true);
        // Camera permission is granted above, so the first capture is started at once.
        org.robolectric.shadows.ShadowActivity.IntentForResult first = shadowOf(screen.get()).getNextStartedActivityForResult();
        shadowOf(screen.get()).receiveResult(first.intent, Activity.RESULT_OK, new android.content.Intent());
        org.robolectric.shadows.ShadowActivity.IntentForResult second = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The screen is recreated while the second capture is still open, as after a configuration
        // change.
        screen.recreate();
        tr.com.brataro.android.activity.CustomCamera camera = screen.get();
        // The new instance never started that capture, so the result is delivered by its request
        // code.
        shadowOf(camera).callOnActivityResult(second.requestCode, Activity.RESULT_OK, new android.content.Intent());
        // The session continues after recreation instead of ending.
        assertFalse(camera.isFinishing());
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Both photos come back in ClipData, in the order taken, including the one from before the
        // recreation.
        android.content.ClipData photos = shadowOf(camera).getResultIntent().getClipData();
        assertEquals(first.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), photos.getItemAt(0).getUri());
        assertEquals(second.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), photos.getItemAt(1).getUri());
    }
}
