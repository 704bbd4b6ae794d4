/*
 * Checks the screens reached from the main screen's team and manual cards, and how the web view
 * handles links, under Robolectric. The main helper signs in and taps the start text to reach
 * MainActivity. The tests then click views and read either the activity that Robolectric records
 * as started next or the web view's last loaded URL, so no other app runs. The team test also sets
 * the hide-card preference through its checkbox and builds a new MainActivity to see the card
 * gone.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import standin.BackendServer;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import unnamed.PrefsHelper;
import unnamed.WebViewClientImpl;

/** Job 20: the team page and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Sign-in leaves the intro screen; tapping its start text is what leads to MainActivity, which
     * is returned for the card clicks.
     */
    private static MainActivity main(String mail) throws Exception {
        Activity intro = PushTest.signIn(mail);
        intro.findViewById(R.id.textViewStart).performClick();
        return StandIn.next(intro, MainActivity.class);
    }

    @Test
    public void teamCardOpensTeamPageThatLinksTheWebAppAndHidesTheCard() throws Exception {
        // The backend server is taken first so its URL can be compared with the web-app link the
        // team page opens.
        BackendServer server = StandIn.server();
        MainActivity main = main("team@example.com");
        main.findViewById(R.id.team).performClick();
        RoutinTeamActivity team = StandIn.next(main, RoutinTeamActivity.class);
        assertEquals("Fleet Team", team.getTitle().toString());
        assertEquals(java.util.List.of("Open the team web app"), StandIn.texts(team.findViewById(R.id.web_redirect_btn)));
        // The fifth poster's grandparent being a ScrollView shows that the posters sit inside a
        // scrolling container.
        assertTrue(team.findViewById(R.id.routin_team_poster_item_5).getParent().getParent() instanceof android.widget.ScrollView);

        team.findViewById(R.id.web_redirect_btn).performClick();
        Intent web = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(server.url()), web.getData());

        // Tapping a poster opens PhotoActivity with the poster image's address in the path extra.
        team.findViewById(R.id.routin_team_poster_item_2).performClick();
        Intent photo = shadowOf(team).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("https://media.example/assets/image/png/optimize-plan-dialog-v2.png", photo.getStringExtra("path"));

        ((CheckBox) team.findViewById(R.id.hideTeamCard)).performClick();
        // The checkbox click stores the preference at once. A MainActivity built afterwards reads
        // it and hides the team card.
        assertTrue(PrefsHelper.getBoolean(team, "hide_team_card"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.team).getVisibility());
    }

    @Test
    public void manualCardLoadsTheHelpPageInTheWebView() throws Exception {
        MainActivity main = main("help@example.com");
        main.findViewById(R.id.manual).performClick();
        WebViewActivity page = StandIn.next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.help), page.getTitle().toString());
        // The help address ends with the device's language code, so the expected string is built
        // from Locale.getDefault rather than written out in full.
        assertEquals("https://www.service.example/mobile/help/" + Locale.getDefault().getLanguage() + "/",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void webViewKeepsWebLinksAndHandsOtherSchemesToTheirApps() throws Exception {
        StandIn.fresh();
        // Built with no intent extras, so the page has no URL of its own.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertNull(page.pageUrl);
        WebViewClientImpl client = (WebViewClientImpl) shadowOf(page.webView).getWebViewClient();
        // Returning false leaves the https page to the web view and starts no activity. For the
        // tel: link the client returns true and starts a VIEW intent carrying the same URI.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, request("https://www.service.example/mobile/faq/")));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("tel:+905551112233")));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+905551112233", dial.getDataString());

        // The home item in the action bar finishes the screen.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }

    /**
     * A minimal request for shouldOverrideUrlLoading in which only the URL varies: a main-frame
     * GET with a user gesture, no redirect and no headers.
     */
    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }
}
