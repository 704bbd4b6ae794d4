/*
 * Checks the launcher's choice between login and the main screen, and sign-in by e-mail and PIN,
 * against the local backend server, which logs each mailed PIN as "PIN for <mail>: <code>". setUp
 * starts or reuses the server and calls StandIn.fresh, so preferences, the rest token and the
 * database singleton start empty. Tests move between screens by taking each started intent and
 * building the next activity from it, and they read the PIN from the server log.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PinCodeActivity;
import tr.com.brataro.android.activity.SessionActivity;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.PrefsHelper;

/** Jobs 1 and 2: the launcher picks login or the main screen; sign-in by e-mail and PIN. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer server;

    /**
     * StandIn.server also points AppConstants' base URLs at the server before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        StandIn.fresh();
    }

    /**
     * Pops the next intent from started, or gives null; unlike StandIn.started, it does not pass
     * over permission requests.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginOnNewInstallAndMainWithStoredSession() {
        // On a new install there is no rest_token, so the launcher starts LoginActivity.
        Activity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(session).getComponent().getClassName());

        // A stored rest_token is all the launcher needs to choose MainActivity.
        PrefsHelper.putString2(RuntimeEnvironment.getApplication(), "rest_token", "stored-token");
        session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(session).getComponent().getClassName());

        // An expired session's error answer clears the stored session: the launcher opens login again.
        AppUtils.handleSessionError(session);
        session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(session).getComponent().getClassName());
    }

    @Test
    public void signInWithTheMailedPin() throws Exception {
        Activity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        LoginActivity login = StandIn.next(session, LoginActivity.class);
        // The country list must be loaded before the chooser is opened.
        StandIn.await(() -> login.countryNameLocalized != null);
        login.countryNameView.performClick();
        Intent toChooser = shadowOf(login).peekNextStartedActivity();
        ChooserActivity chooser = StandIn.next(login, ChooserActivity.class);
        // Row 2 is Germany here, and is sent back as selected index [2] when the chooser opens
        // again.
        StandIn.await(() -> chooser.recyclerView.findViewHolderForAdapterPosition(2) != null);
        ((unnamed.StopViewHolder) chooser.recyclerView.findViewHolderForAdapterPosition(2)).container.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(login).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Germany", login.countryNameView.getText().toString());
        // The chooser opens again on the chosen country's row.
        login.countryNameView.performClick();
        assertEquals(List.of(2), shadowOf(login).getNextStartedActivity().getIntegerArrayListExtra(AppConstants.selectedIndexesKey));
        login.inputField.setText("Ada Driver");
        login.emailInput.setText("ada@example.com");
        login.termsCheckBox.performClick();
        login.loginButton.performClick();
        // Waits first for the PIN log line of this mail, then for login to start its next screen.
        StandIn.await(() -> server.log().stream().anyMatch(l -> l.startsWith("PIN for ada@example.com")));
        StandIn.await(() -> StandIn.started(login));

        PinCodeActivity pin = StandIn.next(login, PinCodeActivity.class);
        String code = server.log().stream().filter(l -> l.startsWith("PIN for ada@example.com"))
                .reduce((a, b) -> b).get().replaceAll(".*: ", "");
        pin.pinView.setText(code);
        // The PIN is submitted with resendButton; a successful check fills AppConstants.restToken.
        pin.resendButton.performClick();
        StandIn.await(() -> !AppConstants.restToken.isEmpty());

        assertEquals(AppConstants.restToken, PrefsHelper.getString2(pin, "rest_token", ""));
        // After sign-in the PIN screen starts IntroActivity.
        assertEquals(IntroActivity.class.getName(), started(pin).getComponent().getClassName());
        // Both the login button and the PIN screen post to user-login/ with this mail, which gives
        // the count of two.
        assertEquals(2, server.received().stream().filter(r -> r.path.equals("user-login/")
                && r.body.get("mail").getAsString().equals("ada@example.com")).count());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        Activity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        LoginActivity login = StandIn.next(session, LoginActivity.class);
        long before = server.received().stream().filter(r -> r.path.equals("user-login/")).count();
        login.inputField.setText("Ada Driver");
        // Without an "@" the address is refused on the device: the toast shows
        // email_constraint_error, no request is made and the button stays enabled.
        login.emailInput.setText("ada-at-example");
        login.termsCheckBox.performClick();
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.email_constraint_error), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.received().stream().filter(r -> r.path.equals("user-login/")).count());
        assertTrue(login.loginButton.isEnabled());
    }

    @Test
    public void wrongPinStoresNoSessionAndMaintenanceShowsItsWarning() throws Exception {
        Activity session = Robolectric.buildActivity(SessionActivity.class).setup().get();
        LoginActivity login = StandIn.next(session, LoginActivity.class);
        login.inputField.setText("Bo Driver");
        login.emailInput.setText("bo@example.com");
        login.termsCheckBox.performClick();
        login.loginButton.performClick();
        StandIn.await(() -> StandIn.started(login));
        PinCodeActivity pin = StandIn.next(login, PinCodeActivity.class);
        String code = server.log().stream().filter(l -> l.startsWith("PIN for bo@example.com"))
                .reduce((a, b) -> b).get().replaceAll(".*: ", "");
        // Picks a six-digit PIN that differs from the real one in its first digit; a code 123456
        // gives 200000, any other first digit gives 100000.
        pin.pinView.setText(code.startsWith("1") ? "200000" : "100000");
        pin.resendButton.performClick();
        StandIn.await(() -> "The code is not correct.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", PrefsHelper.getString2(pin, "rest_token", ""));
        assertTrue(!StandIn.started(pin));

        // The server is shared by all tests, so the finally block always switches maintenance off
        // again.
        server.maintenance = true;
        try {
            // A login screen built during maintenance shows its warning layout, with the
            // maintenance text in tvSidebarStopName.
            LoginActivity closed = Robolectric.buildActivity(LoginActivity.class).setup().get();
            android.view.View warning = closed.findViewById(R.id.llSessionWarningLayout);
            StandIn.await(() -> warning.getVisibility() == android.view.View.VISIBLE);
            assertEquals("The service is under maintenance. Please try again later.",
                    ((android.widget.TextView) closed.findViewById(R.id.tvSidebarStopName)).getText().toString());
        } finally {
            server.maintenance = false;
        }
    }
}
