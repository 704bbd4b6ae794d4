/*
 * Runs the support screens from the main screen's help button: a request with attached files is
 * sent, the operator answers it, and the answer's file opens in PhotoActivity. attach() mimics the
 * document picker by writing a file to the cache dir and feeding its URI back as the picker's
 * result. Checks compare the JSON BackendServer recorded for support/create/ with the Support row
 * from getSupportDao(). Other tests seed rows straight into the DAO to cover the answer's
 * thumbnails, form validation, the three-file cap and the block on a fourth unanswered request.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Support;

/** Job 19: a support request with attachments, the operator's answer, and the answer's file. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Each call starts again from the home screen, so a second call gives a freshly created list
     * that reloads its rows.
     */
    private static SupportListActivity openList(Activity from) throws Exception {
        MainActivity main = ShareTest.home(from);
        main.findViewById(R.id.help).performClick();
        SupportListActivity list = StandIn.next(main, SupportListActivity.class);
        StandIn.await(() -> list.recyclerView.getAdapter() != null);
        return list;
    }

    private static SupportRequestActivity openForm(SupportListActivity list) throws Exception {
        list.addButton.performClick();
        // The form may start only after some delay, so the wait polls until an activity has been
        // started.
        StandIn.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return StandIn.next(list, SupportRequestActivity.class);
    }

    /** The texts of the list's rows, after a frame lets the list lay them out. */
    private static List<String> rows(SupportListActivity list) {
        // Advancing the main looper's clock lets the list's posted layout run before the row texts
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return StandIn.texts(list.recyclerView);
    }

    /** The document picker hands back a file: the form's own result callback gets its URI. */
    private static void attach(SupportRequestActivity form, String name, byte[] data) throws Exception {
        // The file sits in the form's cache dir, so its URI is a file: URI the form can read.
        File file = new File(form.getCacheDir(), name);
        Files.write(file.toPath(), data);
        // Clearing earlier starts ensures the intent taken next is the picker that this click
        // opened.
        shadowOf(form).clearNextStartedActivities();
        form.addAttachmentButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // Replying with the picker's own intent routes the result to the callback that started it.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void requestWithFilesIsAnsweredAndTheAnswerFileOpens() throws Exception {
        BackendServer server = StandIn.server();
        Activity intro = ShareTest.signInOnNewDevice("hale@example.com");
        SupportListActivity list = openList(intro);
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());

        SupportRequestActivity form = openForm(list);
        // Position 5 must be sent as category_id 5.
        form.categorySpinner.setSelection(5);
        // The surrounding spaces must be trimmed from the message that gets sent.
        form.messageInput.setText("  The map does not open after the update.  ");
        byte[] log = "E/map: no key\n".getBytes(StandardCharsets.UTF_8);
        attach(form, "map.log", log);
        attach(form, "screen.txt", "blank map".getBytes(StandardCharsets.UTF_8));
        form.sendButton.performClick();
        StandIn.await(() -> form.isFinishing() && DB.getDatabase(form).getSupportDao().getAll().size() == 1);

        // reduce((a, b) -> b) picks the last support/create/ request recorded; get() throws if
        // there was none.
        JsonObject sent = server.received().stream().filter(r -> r.path.equals("support/create/")).reduce((a, b) -> b).get().body;
        assertEquals("The map does not open after the update.", sent.get("message").getAsString());
        assertEquals(5, sent.get("category_id").getAsInt());
        JsonArray files = sent.getAsJsonArray("files");
        assertEquals(2, files.size());
        assertEquals("map.log", files.get(0).getAsJsonObject().get("name").getAsString());
        assertArrayEquals(log, Base64.getDecoder().decode(files.get(0).getAsJsonObject().get("data").getAsString()));
        Support stored = DB.getDatabase(form).getSupportDao().getAll().get(0);
        // The client token links the stored row to the request, and answerSupport finds the
        // request by that token.
        assertEquals(sent.get("client_token").getAsString(), stored.getClientToken());
        assertNull(stored.getResponseText());

        // Arbitrary bytes that the detail screen must write out unchanged for PhotoActivity.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        assertTrue(server.answerSupport(stored.getClientToken(), "Please update the <b>map</b> app.", "answer.png", png));
        SupportListActivity answered = openList(intro);
        // A positive response time shows that the reopened list has synced the answer.
        StandIn.await(() -> DB.getDatabase(answered).getSupportDao().getAll().get(0).getResponseAt() > 0);
        Support updated = DB.getDatabase(answered).getSupportDao().getById(stored.getId());
        // The row keeps the answer's markup, while the detail screen shows it without the tags.
        assertEquals("Please update the <b>map</b> app.", updated.getResponseText());
        assertTrue(updated.isHasAttachment());
        StandIn.await(() -> rows(answered).contains(answered.getString(R.string.answered)));
        // The row's menu opens the request as well.
        answered.recyclerView.findViewById(R.id.menuButton).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_details));
        assertEquals(SupportDetailActivity.class.getName(), shadowOf(answered).getNextStartedActivity().getComponent().getClassName());

        answered.recyclerView.findViewById(R.id.replyButton).performClick();
        SupportDetailActivity detail = StandIn.next(answered, SupportDetailActivity.class);
        StandIn.await(() -> detail.support != null && detail.actionButton.getVisibility() == View.VISIBLE);
        List<String> shown = StandIn.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Bug report", "The map does not open after the update.", "Please update the map app.")));
        // Clearing the earlier starts means the await below sees only the action button's start.
        shadowOf(detail).clearNextStartedActivities();
        detail.actionButton.performClick();
        StandIn.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The file named by the "path" extra must hold exactly the answer's bytes.
        assertArrayEquals(png, Files.readAllBytes(new File(photo.getStringExtra("path")).toPath()));
    }

    @Test
    public void answerWithTwoFilesShowsAThumbnailForEach() throws Exception {
        Activity intro = ShareTest.signInOnNewDevice("mina@example.com");
        Support support = new Support();
        support.setClientToken("two-files");
        support.setUserMessage("Two screenshots");
        support.setCreatedAt(System.currentTimeMillis());
        // The row is inserted locally and never sent, so only the screens read it.
        DB.getDatabase(intro).getSupportDao().insert(support);
        SupportListActivity list = openList(intro);
        StandIn.await(() -> rows(list).contains("Two screenshots"));
        list.recyclerView.findViewById(R.id.replyButton).performClick();
        SupportDetailActivity detail = StandIn.next(list, SupportDetailActivity.class);
        StandIn.await(() -> detail.support != null);
        // The support/files answer with two files, handed to the callback the screen's button makes.
        String answer = "{\"success\":true,\"data\":[{\"name\":\"one.png\",\"extension\":\".png\",\"base64_data\":\"AQI=\"},"
                + "{\"name\":\"two.png\",\"extension\":\".png\",\"base64_data\":\"AwQ=\"}]}";
        // The JSON is parsed into SyncSupportFilesResponse and given to onResponse directly, just
        // as the network callback would receive it.
        new unnamed.TaskCallbackAdapter(6, detail).onResponse(new com.google.gson.Gson().fromJson(answer, tr.com.brataro.android.model.SyncSupportFilesResponse.class));
        // Running the main looper lets the posted thumbnail views be added.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, detail.photoContainer.getChildCount());
        detail.photoContainer.getChildAt(0).findViewById(R.id.photoImage).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(photo.getStringExtra("path")).toPath()));
    }

    @Test
    public void formRulesEmptyMessageAndAtMostThreeFiles() throws Exception {
        BackendServer server = StandIn.server();
        Activity intro = ShareTest.signInOnNewDevice("ilke@example.com");
        SupportRequestActivity form = openForm(openList(intro));
        // The current request count is kept, so the check below can show that a blank message
        // sends nothing.
        long before = server.received().size();
        form.messageInput.setText("   ");
        form.sendButton.performClick();
        // A message of only spaces counts as empty.
        assertEquals(form.getString(R.string.required_field), form.messageInput.getError().toString());
        assertEquals(before, server.received().size());

        for (int i = 1; i <= 3; i++) {
            attach(form, "f" + i + ".txt", new byte[]{(byte) i});
        }
        // Three files is the cap: the add button is hidden and openFilePicker starts no picker.
        assertEquals(3, form.attachmentUris.size());
        assertEquals(View.GONE, form.addAttachmentButton.getVisibility());
        form.openFilePicker();
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        // Removing one (its "X") takes it out of what is sent.
        form.attachmentsLayout.getChildAt(0).findViewWithTag(form.attachmentUris.get(0)).performClick();
        assertEquals(2, form.attachmentUris.size());
        form.messageInput.setText("Two files");
        form.sendButton.performClick();
        StandIn.await(form::isFinishing);
        JsonArray files = server.received().stream().filter(r -> r.path.equals("support/create/")).reduce((a, b) -> b).get().body.getAsJsonArray("files");
        assertEquals(List.of("f2.txt", "f3.txt"), List.of(files.get(0).getAsJsonObject().get("name").getAsString(), files.get(1).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void threeUnansweredRequestsHoldBackANewOne() throws Exception {
        Activity intro = ShareTest.signInOnNewDevice("jale@example.com");
        for (int i = 0; i < 3; i++) {
            Support support = new Support();
            support.setClientToken("pending-" + i);
            support.setUserMessage("Still waiting " + i);
            support.setCreatedAt(System.currentTimeMillis());
            DB.getDatabase(intro).getSupportDao().insert(support);
        }
        SupportListActivity list = openList(intro);
        assertEquals(View.GONE, list.emptyText.getVisibility());
        list.addButton.performClick();
        // The dialog may appear only after some delay, hence the wait.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message must equal the app string with that resource id.
        assertEquals(list.getString(2131952739), message.getText().toString());
        // No activity is started, so the form does not open.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
