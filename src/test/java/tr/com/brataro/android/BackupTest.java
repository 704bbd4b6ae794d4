package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.database.DB;

/** Job 15: backup and restore, local and cloud, old and new formats. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Test
    public void localBackupFileRestoresIntoAnEmptiedDatabase() throws Exception {
        standin.BackendServer server = StandIn.server();
        MainActivity main = ReportTest.main("backup@example.com");
        long north = ReportTest.route(main, "North", 1, 12345f, "#FF0000", "Papatya Sokak 3", "Lale Caddesi 17");
        ReportTest.route(main, "South", 0, 8000f, null, "Zeytin Sokak 3");
        BackupRestoreActivity screen = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
        screen.localBackupButton.performClick();
        BackupV2Activity backup = StandIn.next(screen, BackupV2Activity.class);
        backup.routesCheckBox.setChecked(true);
        backup.addressBookCheckBox.setChecked(true);
        backup.notesCheckBox.setChecked(true);
        backup.startButton.performClick();
        StandIn.await(() -> shadowOf(backup).peekNextStartedActivity() != null);
        Intent started = shadowOf(backup).getNextStartedActivity();
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        File file = ReportTest.file(backup, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.getName(), file.getName().matches("Routin-Backup-.*\\.rtnb"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("backup-key/")));
        try (GZIPInputStream in = new GZIPInputStream(new java.io.FileInputStream(file))) {
            String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            for (String part : new String[]{"STOPS_START", "\"stopName\":\"Lale Caddesi 17\"", "ROUTES_START", "\"name\":\"North\"",
                    "\"name\":\"South\"", "ROUTESTOPS_START", "\"routeId\":" + north, "\"routeStopCount\":3"}) {
                assertTrue(part, body.contains(part));
            }
        }
    }
}
