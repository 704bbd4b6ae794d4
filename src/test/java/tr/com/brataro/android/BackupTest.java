package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

/** Job 15: backup and restore, local and cloud, old and new formats. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /** The screens subscribe to the default event bus, which outlives a test: each test gets a new one. */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        new ReportTest().freshFileRoots();
    }

    /** Backs up routes, address book and notes locally; the file the share intent carries. */
    private static File localBackup(BackupRestoreActivity screen) throws Exception {
        screen.localBackupButton.performClick();
        BackupV2Activity backup = StandIn.next(screen, BackupV2Activity.class);
        backup.routesCheckBox.setChecked(true);
        backup.addressBookCheckBox.setChecked(true);
        backup.notesCheckBox.setChecked(true);
        assertFalse(backup.progressLayout.isShown()); // the step list shows once the backup runs
        backup.startButton.performClick();
        StandIn.await(() -> shadowOf(backup).peekNextStartedActivity() != null);
        Intent send = shadowOf(backup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertFalse(backup.startButton.isShown());
        // The first step is marked done in the step list.
        android.view.ViewGroup first = (android.view.ViewGroup) ((android.view.ViewGroup) backup.progressLayout.getChildAt(0)).getChildAt(0);
        assertTrue(((android.widget.ImageView) first.getChildAt(0)).getDrawable() != null);
        return ReportTest.file(backup, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void localBackupFileRestoresIntoAnEmptiedDatabase() throws Exception {
        standin.BackendServer server = StandIn.server();
        MainActivity main = ReportTest.main("backup@example.com");
        long north = ReportTest.route(main, "North", 1, 12345f, "#FF0000", "Papatya Sokak 3", "Lale Caddesi 17");
        ReportTest.route(main, "South", 0, 8000f, null, "Zeytin Sokak 3");
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        File file = localBackup(screen);
        assertTrue(file.getName(), file.getName().matches("Routin-Backup-.*\\.rtnb"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("backup-key/")));
        try (GZIPInputStream in = new GZIPInputStream(new java.io.FileInputStream(file))) {
            String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            for (String part : new String[]{"STOPS_START", "\"stopName\":\"Lale Caddesi 17\"", "ROUTES_START", "\"name\":\"North\"",
                    "\"name\":\"South\"", "ROUTESTOPS_START", "\"routeId\":" + north, "\"routeStopCount\":3"}) {
                assertTrue(part, body.contains(part));
            }
        }

        DB.getDatabase(main).clearAllTables();
        assertEquals(0, DB.getDatabase(main).getStopDao().getStopCount());
        screen.localRestoreButton.performClick();
        RestoreActivity pick = StandIn.next(screen, RestoreActivity.class);
        pick.restoreButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(pick).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        RestoreV2Activity restore = StandIn.next(pick, RestoreV2Activity.class);
        StandIn.await(() -> restore.addressBookCount == 3);
        assertEquals(restore.getString(R.string.routes) + " (2)", restore.routesCheckBox.getText().toString());
        StandIn.await(restore.startButton::isEnabled);
        assertFalse(restore.photosCheckBox.isShown()); // the backup holds no photos
        restore.addressBookCheckBox.setChecked(true);
        restore.routesCheckBox.setChecked(true);
        restore.stopsCheckBox.setChecked(true);
        restore.startButton.performClick();
        DB db = DB.getDatabase(main);
        StandIn.await(() -> db.getRouteStopsDao().getRouteStopTotalCount() == 3);
        assertEquals(3, db.getStopDao().getStopCount());
        assertEquals("North", db.getRouteDao().getRoute(north).getName());
        assertEquals("#FF0000", db.getRouteDao().getRoute(north).getRouteColor());
        assertEquals(2, db.getRouteStopsDao().getAll(north).size());
        // The file holds the coordinates encoded with the backup key; the restore decodes them.
        Stop lale = db.getRouteStopsDao().getAll(north).get(1).getStop();
        assertEquals("Lale Caddesi 17", lale.getStopName());
        assertEquals(41.0, lale.getLat(), 1e-9);
        assertEquals(28.95, lale.getLon(), 1e-9);
    }
    private static com.google.gson.JsonObject body(standin.BackendServer server, int type) {
        return server.received().stream().filter(r -> r.path.equals("cloud-backup/") && r.body.get("backup_type").getAsInt() == type)
                .reduce((a, b) -> b).get().body;
    }

    private static String backupKey(standin.BackendServer server) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "rest/backup-key/").openConnection();
        c.setRequestProperty("Authorization", "Token " + unnamed.PrefsHelper.getString2(org.robolectric.RuntimeEnvironment.getApplication(), "rest_token", ""));
        String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("key").getAsString();
    }

    private static RestoreActivity pickFile(String content) throws Exception {
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        screen.localRestoreButton.performClick();
        RestoreActivity restore = StandIn.next(screen, RestoreActivity.class);
        File file = new File(restore.getCacheDir(), "old-" + System.nanoTime() + ".backup");
        java.nio.file.Files.write(file.toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        restore.restoreButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(restore).getNextStartedActivityForResult();
        shadowOf(restore).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return restore;
    }

    @Test
    public void oldFormatBackupRestoresWithTheUsersKeyOnly() throws Exception {
        standin.BackendServer server = StandIn.server();
        CaptureTest.signIn("old@example.com");
        String json = "{\"addressbook\":[{\"sid\":1,\"stopName\":\"Depot\",\"address\":\"Papatya Sokak 3, Cinarli\",\"lat\":41.00443,\"lon\":28.951068,\"stopNote\":\"Ring twice\"},"
                + "{\"sid\":2,\"stopName\":\"Bakery\",\"address\":\"Lale Caddesi 3, Cinarli\",\"lat\":40.98848,\"lon\":28.979595}],"
                + "\"routes\":[{\"rid\":5,\"name\":\"Old Monday\",\"distance\":1500.0}],"
                + "\"routestops\":[{\"rsid\":1,\"routeId\":5,\"stopId\":2,\"sequenceNumber\":1,\"state\":1,\"note\":\"left at door\"}]}";
        RestoreActivity restore = pickFile(unnamed.BackupCodec.encode(json, backupKey(server)));
        StandIn.await(() -> restore.backupJson != null);
        assertTrue(restore.addressBookBox.isChecked());
        assertFalse(restore.progressRow.isShown()); // the steps show only while restoring
        assertEquals(restore.getString(R.string.addressBook) + " (2)", restore.addressBookBox.getText().toString());
        restore.restoreButton.performClick();
        DB db = DB.getDatabase(restore);
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return db.getRouteStopsDao().getRouteStopTotalCount() == 1;
        });
        assertEquals(2, db.getStopDao().getStopCount());
        assertEquals("Old Monday", db.getRouteDao().getRoute(5).getName());
        assertEquals("Bakery", db.getRouteStopsDao().getAll(5).get(0).getStop().getStopName());
        assertEquals("left at door", db.getRouteStopsDao().getAll(5).get(0).getRouteStop().getNote());

        RestoreActivity foreign = pickFile(unnamed.BackupCodec.encode(json, "someone-elses-key"));
        StandIn.await(foreign::isFinishing);
        assertEquals(foreign.getString(R.string.operation_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getRouteStopsDao().getRouteStopTotalCount());
    }
    @Test
    public void aBackupFileWithASpaceInItsNameIsRead() throws Exception {
        standin.BackendServer server = StandIn.server();
        CaptureTest.signIn("space@example.com");
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        screen.localRestoreButton.performClick();
        RestoreActivity restore = StandIn.next(screen, RestoreActivity.class);
        File file = new File(restore.getCacheDir(), "my backup.backup");
        String json = "{\"addressbook\":[{\"sid\":1,\"stopName\":\"Depot\",\"address\":\"Papatya Sokak 3, Cinarli\",\"lat\":41.00443,\"lon\":28.951068}]}";
        java.nio.file.Files.write(file.toPath(), unnamed.BackupCodec.encode(json, backupKey(server)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        restore.restoreButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(restore).getNextStartedActivityForResult();
        shadowOf(restore).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StandIn.await(() -> restore.backupJson != null || restore.isFinishing());
        assertEquals(restore.getString(R.string.addressBook) + " (1)", restore.addressBookBox.getText().toString());
    }
    @Test
    public void cloudBackupAndRestoreForASubscriber() throws Exception {
        standin.BackendServer server = StandIn.server();
        MainActivity main = ReportTest.main("cloud@example.com");
        long north = ReportTest.route(main, "North", 1, 12345f, null, "Papatya Sokak 3", "Lale Caddesi 17");
        // The subscription state the cloud buttons check (the store stand-in never grants it).
        unnamed.AppConstants.isSubscribed = unnamed.AppConstants.isDebugBuild = true;
        try {
            BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
            screen.cloudBackupButton.performClick();
            StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            BackupV2Activity backup = StandIn.next(screen, BackupV2Activity.class);
            assertEquals(android.view.View.GONE, backup.detailsText.getVisibility()); // no photo box ticked yet
            backup.routesCheckBox.setChecked(true);
            backup.addressBookCheckBox.setChecked(true);
            backup.startButton.performClick();
            StandIn.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return backup.isFinishing();
            });
            List<Integer> types = new ArrayList<>();
            server.received().stream().filter(r -> r.path.equals("cloud-backup/")).forEach(r -> types.add(r.body.get("backup_type").getAsInt()));
            assertEquals(java.util.Arrays.asList(0, 2, 4, 3, 1), types);
            String stops = body(server, 2).toString();
            assertTrue(stops, stops.contains("\"stopName\":\"Papatya Sokak 3\"") && stops.contains("\"stopName\":\"Lale Caddesi 17\""));
            assertEquals(2, body(server, 4).getAsJsonArray("backup_data").size());
            assertEquals("North", body(server, 3).getAsJsonArray("backup_data").get(0).getAsJsonObject().get("name").getAsString());
            com.google.gson.JsonObject counts = body(server, 1).getAsJsonArray("backup_data").get(0).getAsJsonObject();
            assertEquals(2, counts.get("stopCount").getAsInt());
            assertEquals(2, counts.get("routeStopCount").getAsInt());
            assertEquals(counts.get("backupKey").getAsString(), body(server, 1).get("backup_key").getAsString());
            assertTrue(server.received().stream().anyMatch(r -> r.path.equals("cloud-process/") && r.body.get("route_count").getAsInt() == 1));
            assertTrue(unnamed.PrefsHelper.getString2(backup, "backup_history", "").contains("cloud"));

            DB db = DB.getDatabase(main);
            db.clearAllTables();
            screen.cloudRestoreButton.performClick();
            StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            RestoreActivity restore = StandIn.next(screen, RestoreActivity.class);
            StandIn.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return restore.routeStopsRow.getVisibility() == android.view.View.VISIBLE;
            });
            assertEquals(2, restore.addressBookCount);
            assertTrue(restore.statusView.getText().toString(), restore.statusView.getText().toString().matches(".*\\d:\\d\\d.*")); // the last backup's date
            restore.restoreButton.performClick();
            StandIn.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return restore.notesRow.getVisibility() == android.view.View.VISIBLE;
            });
            List<Integer> asked = new ArrayList<>();
            server.received().stream().filter(r -> r.path.equals("cloud-restore/")).forEach(r -> asked.add(r.body.get("backup_type").getAsInt()));
            assertEquals(java.util.Arrays.asList(0, 1, 2, 3, 4), asked);
            assertEquals(2, db.getStopDao().getStopCount());
            assertEquals("North", db.getRouteDao().getRoute(north).getName());
            List<tr.com.brataro.android.database.RouteStopView> stops2 = db.getRouteStopsDao().getAll(north);
            assertEquals(2, stops2.size());
            assertEquals("Lale Caddesi 17", stops2.get(1).getStop().getStopName());
        } finally {
            unnamed.AppConstants.isSubscribed = unnamed.AppConstants.isDebugBuild = false;
        }
    }
    @Test
    public void cloudNeedsASubscriptionTheScreenCreditAndABackupSomethingChecked() throws Exception {
        standin.BackendServer server = StandIn.server();
        CaptureTest.signIn("unpaid@example.com");
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        long asked = server.received().stream().filter(r -> r.path.equals("cloud-process-limit/")).count();
        screen.cloudBackupButton.performClick();
        Intent offer = shadowOf(screen).getNextStartedActivity();
        assertEquals(tr.com.brataro.android.activity.SubscriptionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("BackupRestoreActivity", offer.getStringExtra("redirect"));
        assertTrue(screen.isFinishing());
        assertEquals(asked, server.received().stream().filter(r -> r.path.equals("cloud-process-limit/")).count());

        BackupRestoreActivity again = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        again.localBackupButton.performClick();
        BackupV2Activity backup = StandIn.next(again, BackupV2Activity.class);
        long before = server.received().size();
        backup.startButton.performClick();
        assertEquals(backup.getString(R.string.toast_select_one_option), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.received().size());

        unnamed.PrefsHelper.putInt(0, again, "credit_amount");
        BackupRestoreActivity noCredit = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        assertEquals(null, noCredit.cloudBackupButton);
        // The dialog shows just its message and its two buttons.
        assertEquals(List.of(noCredit.getString(2131952097), "Cancel", noCredit.getString(2131951854)),
                StandIn.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
    @Test
    public void anotherUsersBackupFileIsRefused() throws Exception {
        MainActivity main = ReportTest.main("first@example.com");
        ReportTest.route(main, "North", 1, 12345f, null, "Papatya Sokak 3");
        File file = localBackup(Robolectric.buildActivity(BackupRestoreActivity.class).setup().get());
        File kept = new File(main.getCacheDir().getParentFile(), "kept.rtnb");
        java.nio.file.Files.copy(file.toPath(), kept.toPath());

        // Another user signs in on this device, as after a logout.
        unnamed.PrefsHelper.getPrefs(main).edit().clear().commit();
        CaptureTest.signIn("second@example.com");
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        screen.localRestoreButton.performClick();
        RestoreActivity pick = StandIn.next(screen, RestoreActivity.class);
        pick.restoreButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
        shadowOf(pick).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(kept)));
        RestoreV2Activity restore = StandIn.next(pick, RestoreV2Activity.class);
        // The key check fails and the copied file is dropped unread.
        StandIn.await(() -> restore.backupFile != null && !restore.backupFile.exists() && restore.selectedPath.length() > 0);
        assertTrue(!restore.startButton.isEnabled());
        assertEquals(0, restore.addressBookCount);
    }
}
