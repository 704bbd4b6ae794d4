/*
 * Runs route sharing and share-and-earn end to end against the local backend server. Each account
 * signs in on a wiped database and preferences and reaches its screen from the launcher through
 * the main screen's home cards. The tests then check the requests the server received, the credit
 * it keeps per account and the rows written to the database. The first test shares a three-stop
 * route by link and receives it on another account. The second exchanges a share-and-earn code
 * between two accounts. The third checks that an empty route and malformed codes send nothing and
 * that a not-found answer is kept.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.SessionActivity;
import tr.com.brataro.android.activity.ShareEarnActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import unnamed.PrefsHelper;

/** Job 16: share a route by link, receive it by its code on another account; share and earn. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Writes one route named name, dated now, and one Stop per name. Each stop gets the address
     * "<name> Sokak <i+1>", a phone number and coordinates stepping by 0.01 degrees, and is linked
     * by a RouteStop numbered from 1 in argument order. For example "Liman", "Kule" give "Liman
     * Sokak 1" at 41.0, 28.9 and "Kule Sokak 2" at 41.01, 28.91. With no stops only the route row
     * is written; it returns the route id.
     */
    private static long route(Activity context, String name, String... stops) {
        DB db = DB.getDatabase(context);
        Route route = new Route();
        route.setName(name);
        route.setRouteDate(new Date());
        long rid = db.getRouteDao().insertRoute(route);
        for (int i = 0; i < stops.length; i++) {
            Stop stop = new Stop();
            stop.setStopName(stops[i]);
            stop.setAddress(stops[i] + " Sokak " + (i + 1));
            stop.setPhoneNumber("+90 555 000 00 0" + i);
            stop.setLat(41.0 + i / 100.0);
            stop.setLon(28.9 + i / 100.0);
            RouteStop rs = new RouteStop();
            rs.setRouteId(rid);
            rs.setStopId(db.getStopDao().insertStop(stop));
            rs.setSequenceNumber(i + 1);
            db.getRouteStopsDao().insertRouteStop(rs);
        }
        // Runs after every link row exists.
        db.getRouteDao().updateRouteStopCount(rid);
        return rid;
    }

    /** Sign-in on a device of its own: no database or preferences of an earlier account. */
    static Activity signInOnNewDevice(String mail) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The open database is closed before its file is deleted; StandIn.signIn then runs
        // fresh(), which nulls the DB singleton so the next getDatabase opens a new file.
        DB.getDatabase(app).close();
        app.deleteDatabase("routin");
        app.getSharedPreferences("routinapp", 0).edit().clear().commit();
        // Granted, so no permission request comes between the screens that sign-in goes through.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // Drops intents still queued from an earlier account, so signIn's StandIn.next calls read
        // only this sign-in's screens.
        shadowOf(app).clearNextStartedActivities();
        return StandIn.signIn(mail);
    }

    /** The launcher again, with the session that sign-in stored: the main screen and its home cards. */
    static MainActivity home(Activity from) {
        // Clears what from started. Because sign-in stored a rest_token, a new SessionActivity
        // starts MainActivity, which StandIn.next builds and returns.
        shadowOf(from).clearNextStartedActivities();
        return StandIn.next(Robolectric.buildActivity(SessionActivity.class).setup().get(), MainActivity.class);
    }

    /** Home card "route" shows the route list, whose menu item "share route" opens the sharing screen. */
    private static RouteSharingActivity openSharing(Activity from) {
        MainActivity main = home(from);
        main.findViewById(R.id.route).performClick();
        // Lets the route list come up before its options menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.shareRoute);
        return StandIn.next(main, RouteSharingActivity.class);
    }

    /** Home card "videos" opens the credits screen, whose share-and-earn button opens its screen. */
    private static ShareEarnActivity openShareEarn(Activity from) {
        MainActivity main = home(from);
        main.findViewById(R.id.videos).performClick();
        SubAndCreditsActivity credits = StandIn.next(main, SubAndCreditsActivity.class);
        credits.findViewById(R.id.creditInfoButton).performClick();
        return StandIn.next(credits, ShareEarnActivity.class);
    }

    /** Waits for a new question dialog (not a progress one) and presses its positive button. */
    private static void confirmNextDialog(Dialog previous) throws Exception {
        // Passes over the previous dialog, hidden ones and any ProgressDialog, so a progress
        // spinner shown during a request is not taken for the question.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app shows both AndroidX and platform AlertDialogs, and getButton sits on different
        // classes, so the cast follows the dialog's type.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /**
     * Counts every request to path that the shared server has received, earlier tests' included;
     * callers that need only their own requests compare against a count taken before.
     */
    private static long count(BackendServer server, String path) {
        return server.received().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void shareRouteByLinkAndReceiveItByCode() throws Exception {
        BackendServer server = StandIn.server();
        Activity ana = signInOnNewDevice("ana@example.com");
        route(ana, "Harbour round", "Liman", "Kule", "Pazar");

        RouteSharingActivity sharing = openSharing(ana);
        sharing.findViewById(R.id.CCL_create_link_btn).performClick();
        RouteShareCreateLinkActivity create = StandIn.next(sharing, RouteShareCreateLinkActivity.class);
        // With the address row clicked, the sent stops carry their address but no phone number, as
        // the asserts below check.
        create.addressRow.performClick();
        // Taken before the click, so confirmNextDialog waits for the dialog that the share button
        // opens.
        Dialog before = ShadowDialog.getLatestDialog();
        create.shareButton.performClick();
        confirmNextDialog(before);
        // The details turn visible once the link arrives; statusText then holds it, and it must be
        // the share host's /rs/ path with 12 letters or digits.
        StandIn.await(() -> create.detailsLayout.getVisibility() == View.VISIBLE);
        String link = create.statusText.getText().toString();
        assertTrue(link, link.matches("https://m\\.sharelinks\\.example/rs/[A-Za-z0-9]{12}"));
        JsonArray sent = server.received().stream().filter(r -> r.path.equals("route/share/create/")).reduce((a, b) -> b).get().body.getAsJsonArray("route_stops");
        assertEquals(3, sent.size());
        JsonObject firstStop = sent.get(0).getAsJsonObject().getAsJsonObject("stop");
        assertEquals("Liman Sokak 1", firstStop.get("address").getAsString());
        assertFalse(firstStop.has("phoneNumber"));
        assertEquals(49, server.creditOf("ana@example.com"));
        // A new sharing screen built from a plain intent lists the shared route by its name and
        // its stop count, "3".
        RouteSharingActivity shared = Robolectric.buildActivity(RouteSharingActivity.class, new Intent(create, RouteSharingActivity.class)).setup().get();
        StandIn.await(() -> StandIn.texts(shared.sharePanel).containsAll(List.of("Harbour round", "3")));

        // A new device wipes the first account's routes, so the single route counted below can
        // only be the received one.
        Activity ben = signInOnNewDevice("ben@example.com");
        // The link opens the app: the launcher hands it to the main screen, which opens the receiving screen.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        // The link intent resolves to the launcher, which passes it on to the main screen.
        assertEquals(SessionActivity.class.getName(), ben.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // Cleared so StandIn.next reads the MainActivity intent that this launcher starts.
        shadowOf(ben).clearNextStartedActivities();
        Activity main = StandIn.next(Robolectric.buildActivity(SessionActivity.class, view).setup().get(), MainActivity.class);
        RouteSharingActivity receiving = StandIn.next(main, RouteSharingActivity.class);
        assertFalse(receiving.findViewById(R.id.CCL_create_link_btn).isShown());
        // The receiving screen has a dialog up already; the clipboard button then brings a new
        // question, whose positive button accepts the route.
        Dialog shareDialog = ShadowDialog.getLatestDialog();
        receiving.findViewById(R.id.RSL_clipboard_btn).performClick();
        confirmNextDialog(shareDialog);
        // The wait ends when the latest toast shows the string with this resource id.
        StandIn.await(() -> receiving.getString(2131951845).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(server, "route/received/"));

        DB db = DB.getDatabase(receiving);
        assertEquals(1, db.getRouteDao().getRouteCount());
        // The first page of up to 10 routes; the only route present is the received one.
        Route received = db.getRouteDao().getBatch(10, 0).get(0);
        assertEquals("Harbour round", received.getName());
        List<RouteStopView> stops = db.getRouteStopsDao().getAll(received.getRid());
        assertEquals(List.of("Liman", "Kule", "Pazar"), stops.stream().map(s -> s.getStop().getStopName()).collect(Collectors.toList()));
        assertEquals("Pazar Sokak 3", stops.get(2).getStop().getAddress());
        // No phone number was sent, so the received stop has none, while its address arrives
        // unchanged.
        assertNull(stops.get(2).getStop().getPhoneNumber());
        assertEquals(49, server.creditOf("ben@example.com"));
        // The receiving account's credit is also kept on the device under credit_amount.
        assertEquals(49, PrefsHelper.getInt(receiving, "credit_amount"));
    }

    @Test
    public void shareAndEarnCodeCreditsBothAccounts() throws Exception {
        BackendServer server = StandIn.server();
        Activity ana = signInOnNewDevice("cem@example.com");
        ShareEarnActivity mine = openShareEarn(ana);
        // Generating shows the link, stores it as shareCodeLink and hides the generate button.
        mine.generateButton.performClick();
        StandIn.await(() -> mine.linkContainer.getVisibility() == View.VISIBLE);
        String code = mine.linkText.getText().toString();
        assertEquals(code, PrefsHelper.getString2(mine, "shareCodeLink", ""));
        assertEquals(View.GONE, mine.generateButton.getVisibility());

        // Its own code is refused by the server.
        mine.codeInput.setText(code);
        // button3 submits the text in codeInput.
        mine.findViewById(R.id.button3).performClick();
        StandIn.await(() -> "This code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefsHelper.getBoolean(mine, "shareCodeAdded"));

        Activity friend = signInOnNewDevice("deniz@example.com");
        ShareEarnActivity theirs = openShareEarn(friend);
        // Counted first, so the next assert sees only what the malformed input sends.
        long before = count(server, "share/code/add/");
        theirs.codeInput.setText("not a link");
        theirs.findViewById(R.id.button3).performClick();
        // "not a link" is refused on the device: no share/code/add request is made and the input
        // stays shown.
        assertEquals(before, count(server, "share/code/add/"));
        assertTrue(theirs.codeInput.isShown());
        theirs.codeInput.setText(code);
        theirs.findViewById(R.id.button3).performClick();
        StandIn.await(() -> PrefsHelper.getBoolean(theirs, "shareCodeAdded"));
        // After the friend adds the code, both accounts' credit reads 55.
        assertEquals(55, server.creditOf("cem@example.com"));
        assertEquals(55, server.creditOf("deniz@example.com"));
        // On success the input is emptied and hidden.
        assertEquals("", theirs.codeInput.getText().toString());
        assertFalse(theirs.codeInput.isShown());

        // On another device the same code is refused: it counts once.
        ShareEarnActivity again = openShareEarn(signInOnNewDevice("deniz@example.com"));
        again.codeInput.setText(code);
        again.findViewById(R.id.button3).performClick();
        StandIn.await(() -> "You have already added this code.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(55, server.creditOf("deniz@example.com"));
    }

    @Test
    public void badCodesAndEmptyRoutesSendNothing() throws Exception {
        BackendServer server = StandIn.server();
        Activity eda = signInOnNewDevice("eda@example.com");
        // A route with no stops.
        route(eda, "Empty");
        RouteSharingActivity sharing = openSharing(eda);
        sharing.findViewById(R.id.CCL_create_link_btn).performClick();
        // With only an empty route, creating a link starts no screen and shows route_share_error.
        assertNull(shadowOf(sharing).getNextStartedActivity());
        assertEquals(sharing.getString(R.string.route_share_error), ShadowToast.getTextOfLatestToast());

        long before = count(server, "route/receive/");
        // A code that is too short, the link over http, another host, and 12 characters ending in
        // "!"; each must show bad_qr_error in a dialog, and the later request count shows that
        // none was sent.
        for (String bad : new String[]{"abc123", "http://m.sharelinks.example/rs/AbCdEf123456", "https://other.example/rs/AbCdEf123456", "AbCdEf12345!"}) {
            sharing.slugInput.setText(bad);
            sharing.findViewById(R.id.RSL_clipboard_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(bad, StandIn.texts(dialog.getWindow().getDecorView()).contains(sharing.getString(R.string.bad_qr_error)));
            // Dismissed so that each round's dialog is shown on its own.
            dialog.dismiss();
        }
        // A well-formed code that no route has: the server's answer is kept and not asked again.
        sharing.slugInput.setText("AbCdEf123456");
        sharing.findViewById(R.id.RSL_clipboard_btn).performClick();
        // slugMessages maps a code to the server's answer; the second click is answered from it,
        // so the receive count rises by one, not two.
        StandIn.await(() -> sharing.slugMessages.containsKey("AbCdEf123456"));
        sharing.findViewById(R.id.RSL_clipboard_btn).performClick();
        assertEquals(before + 1, count(server, "route/receive/"));
        assertEquals("No route was found for this code.", sharing.slugMessages.get("AbCdEf123456"));
    }
}
