/*
 * Drives the settings screen under Robolectric against the local backend server. Each test signs
 * in, opens settings from the main screen's button and waits for the country to load. It then
 * changes options and checks the stored preferences, the requests the server received and the
 * AppCompat statics. One test covers the country, map, language, message and theme options. One
 * rebuilds screens to check that choices persist. One hands a successful logout answer to the
 * screen's callback and checks what is cleared and kept.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.SessionActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.StopFragment;
import tr.com.brataro.android.model.GeneralResponse;
import unnamed.SettingsCallbacks;
import unnamed.PrefsHelper;

/** Job 18: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by settings(): the main screen that the settings screen was started from.
     */
    private MainActivity main;

    /**
     * Read when JUnit creates the instance for a test, before the test body runs, so resetStatics
     * puts back the value seen at that test's start.
     */
    private final int serviceDuration = unnamed.AppConstants.defaultServiceDuration;

    @After
    public void resetStatics() {
        // The night mode, app locales and the logout's service duration are statics that outlive a test.
        unnamed.AppConstants.defaultServiceDuration = serviceDuration;
        // Following the system and an empty locale list are the baseline; otherwise the theme and
        // language steps would leave night mode or "tr" applied for later tests in the same
        // process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    /**
     * Signs in through MainScreenTest.signedInMain, clicks the settings button and builds the
     * started SettingsActivity. It returns only once selectedCountry is non-null, so callers read
     * the country row after it has loaded. StandIn.await throws an AssertionError after 20
     * seconds.
     */
    private SettingsActivity settings(String mail) throws Exception {
        main = MainScreenTest.signedInMain(mail);
        main.findViewById(R.id.settings).performClick();
        SettingsActivity s = StandIn.next(main, SettingsActivity.class);
        StandIn.await(() -> s.selectedCountry != null);
        return s;
    }

    @Test
    public void countryThemeLanguageAndOptionsAreStoredAndSent() throws Exception {
        BackendServer server = StandIn.server();
        SettingsActivity s = settings("sela@example.com");
        assertEquals("United States", s.countryNameView.getText().toString());
        // A newer version: the update dialog shows just its title, message and two buttons.
        server.latestVersionNumber = 2;
        s.confirmButton.performClick();
        // Waits for a dialog that has a titleView, not just any dialog, so the texts read below
        // are the dialog's own.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.titleView) != null);
        server.latestVersionNumber = 1;
        assertEquals(List.of(s.getString(R.string.change_country_title), s.getString(R.string.change_country_message), "Confirm", "Cancel"),
                StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();

        s.countryNameView.performClick();
        // Peeking leaves the intent queued, so StandIn.next can still pop it to build the chooser,
        // while receiveResult needs this same intent as its request.
        Intent toChooser = shadowOf(s).peekNextStartedActivity();
        ChooserActivity chooser = StandIn.next(s, ChooserActivity.class);
        chooser.recyclerView.scrollToPosition(0);
        StandIn.await(() -> chooser.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((unnamed.StopViewHolder) chooser.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        // Three hundred milliseconds of main-looper time let work posted by the row click run
        // before the chooser's result code and intent are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Robolectric does not deliver results between activities by itself; this hands the
        // chooser's result to the settings screen.
        shadowOf(s).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // In this list row 0 gives country code TR and the name Turkey, and the change-country
        // request sends country_id 1.
        StandIn.await(() -> PrefsHelper.getString2(s, "country_code", "").equals("TR"));
        assertEquals("Turkey", PrefsHelper.getString2(s, "country", ""));
        // reduce((a, b) -> b) keeps the last matching request, so change-country requests of
        // earlier tests on the same server do not count.
        assertEquals(1, server.received().stream().filter(r -> r.path.equals("change-country/")).reduce((a, b) -> b).get().body.get("country_id").getAsInt());
        // The chooser opens again on the chosen country's row.
        s.countryNameView.performClick();
        // The reopened chooser gets the chosen row as its selected-indexes extra, here [0].
        assertEquals(List.of(0), shadowOf(s).getNextStartedActivity().getIntegerArrayListExtra(unnamed.AppConstants.selectedIndexesKey));

        // Selecting the last map provider stores the text of R.string.pick_one_lbl as mapProvider.
        s.mapProviderSpinner.setSelection(s.mapProviderSpinner.getCount() - 1);
        ((android.widget.CheckBox) s.findViewById(R.id.enableMapRotation)).performClick();
        ((android.widget.CheckBox) s.findViewById(R.id.hideCompletedStops)).performClick();
        // Spinner selections are reported through the main looper, so the preferences are written
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s.getString(R.string.pick_one_lbl), PrefsHelper.getString2(s, "mapProvider", ""));
        assertEquals(false, PrefsHelper.getBooleanWithDefault(s, "mapRotation", true));
        assertEquals(true, PrefsHelper.getBooleanWithDefault(s, "hideCompletedStops", false));

        // Idling first lets earlier dialogs appear, so before is the latest one and the wait below
        // ends only on the dialog that the language selection opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Position 6 stores "tr" as appLanguage once its dialog's positive button is pressed, and
        // makes "tr" the application locale list.
        s.languageSpinner.setSelection(6);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> PrefsHelper.getString2(s, "appLanguage", "").equals("tr"));
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // sendMessageAsIndexOne stores index 1; daddr stores true for startNavigationAppByAddress.
        s.findViewById(R.id.sendMessageAsIndexOne).performClick();
        s.findViewById(R.id.daddr).performClick();
        assertEquals(1, PrefsHelper.getIntWithDefault(0, s, "sendMessageAsIndex"));
        assertEquals(true, PrefsHelper.getBoolean(s, "startNavigationAppByAddress"));

        // The button with id light stores appTheme 2 and sets MODE_NIGHT_YES.
        s.findViewById(R.id.light).performClick();
        assertEquals(2, PrefsHelper.getIntWithDefault(0, s, "appTheme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void startScreenDateFormatAndThemeTakeEffectWhenOpenedAgain() throws Exception {
        // Uses its own account, so the preferences changed by the first test do not show here.
        SettingsActivity s = settings("tomas@example.com");
        // The start-time row shows the start time; a changed search scope shows the reindex row.
        assertEquals(List.of("Default start time (tap to change)", unnamed.AppUtils.toTwelveHour("08:00")), StandIn.texts(s.findViewById(R.id.headerLinear)));
        s.findViewById(R.id.searchIncludeNote).performClick();
        assertEquals(List.of("Update search index", "Tap to update the search index"), StandIn.texts(s.findViewById(R.id.routeSettingsLayout)));
        // Initial-screen position 2 makes a rebuilt MainActivity show StopFragment. Date-format
        // position 8 is "yyyy.MM.dd", whose preview the regex checks: four, two and two digits
        // joined by dots, then a space and more text.
        s.initialScreenSpinner.setSelection(2);
        s.dateFormatSpinner.setSelection(8);
        // The button with id after sets MODE_NIGHT_NO and is the checked theme when settings is
        // built again.
        s.findViewById(R.id.after).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.datePreviewView.getText().toString().matches("\\d{4}\\.\\d{2}\\.\\d{2} .+"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Fresh instances built without extras can only show what was stored, so these asserts
        // check persistence rather than the live screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.StopFragment) instanceof StopFragment);
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.id.after, ((android.widget.RadioGroup) reopened.findViewById(R.id.appTheme)).getCheckedRadioButtonId());
        assertEquals("yyyy.MM.dd", reopened.dateFormatSpinner.getSelectedItem());
    }

    @Test
    public void logoutAnswerClearsTheDataAndReturnsToLogin() throws Exception {
        SettingsActivity s = settings("lou@example.com");
        // A route and a firebase_token are stored first, so the test can tell what the logout
        // clears (routes, rest_token) from what it keeps (the firebase token).
        DB db = DB.getDatabase(s);
        Route r = new Route();
        r.setName("Friday");
        db.getRouteDao().insertRoute(r);
        PrefsHelper.putString2(s, "firebase_token", "fcm-1");
        // Nothing on the screen sends the logout request yet: its answer is handed to the screen's callback.
        GeneralResponse ok = new GeneralResponse();
        ok.setSuccess(true);
        // A successful GeneralResponse goes straight into a SettingsCallbacks built on the screen,
        // as the logout request's answer would.
        new SettingsCallbacks(s, 5).onResponse(ok);

        // The screen finishes and starts the launcher; with the session gone the launcher in turn
        // starts LoginActivity.
        assertTrue(s.isFinishing());
        Activity session = StandIn.next(s, SessionActivity.class);
        StandIn.next(session, LoginActivity.class);
        assertEquals("", PrefsHelper.getString2(s, "rest_token", ""));
        assertEquals("fcm-1", PrefsHelper.getString2(s, "firebase_token", ""));
        assertEquals(0, DB.getDatabase(s).getRouteDao().getRouteCount());
    }
}
