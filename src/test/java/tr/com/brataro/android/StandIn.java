package tr.com.brataro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import standin.BackendServer;
import unnamed.AppConstants;

/** Test helper: the backend stand-in, the app pointed at it, and waiting for its answers. */
public final class StandIn {

    private static BackendServer server;

    private StandIn() {
    }

    /** Starts the server once and points the app's base URLs at it, as before the first request. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        String url = server.url();
        AppConstants.apiBaseUrl = url;
        AppConstants.appBaseUrl = url;
        AppConstants.apiEndpoint = url + "rest/";
        AppConstants.baseUrl = url + "rest/";
        return server;
    }

    /** Clears the statics that outlive a test: cached preferences, session message, database. */
    public static void fresh() throws Exception {
        constants();
        // The stop forms of an earlier test would still send their address search, without a session.
        for (tr.com.brataro.android.activity.StopFormActivity form : forms) {
            if (form.timer != null) {
                form.timer.cancel();
            }
        }
        forms.clear();
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
                if (activity instanceof tr.com.brataro.android.activity.StopFormActivity) {
                    forms.add((tr.com.brataro.android.activity.StopFormActivity) activity);
                }
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // An earlier test's requests still queued would answer into this one (a 401 logs out).
        if (unnamed.ApiClient2.INSTANCE.requestQueue != null) {
            unnamed.ApiClient2.INSTANCE.requestQueue.cancelAll(request -> true);
        }
        unnamed.PrefsHelper.prefs = null;
        AppConstants.restToken = "";
        java.lang.reflect.Field db = tr.com.brataro.android.database.DB.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);
    }

    private static java.util.Map<java.lang.reflect.Field, Object> initial;
    private static final List<tr.com.brataro.android.activity.StopFormActivity> forms = new ArrayList<>();

    /** AppConstants' settings as the app starts with them: noted once, put back before each test. */
    private static void constants() throws Exception {
        boolean first = initial == null;
        if (first) {
            initial = new java.util.HashMap<>();
        }
        for (java.lang.reflect.Field f : AppConstants.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)) {
                continue;
            }
            f.setAccessible(true);
            if (first) {
                Object v = f.get(null);
                initial.put(f, v instanceof java.util.ArrayList ? new ArrayList<>((java.util.ArrayList<?>) v) : v);
            } else if (!f.getName().endsWith("Url") && !f.getName().equals("apiEndpoint") && !f.getName().equals("baseUrl")) {
                Object v = initial.get(f);
                f.set(null, v instanceof java.util.ArrayList ? new ArrayList<>((java.util.ArrayList<?>) v) : v);
            }
        }
    }

    /**
     * A session as sign-in leaves it: the launcher, the login screen and the PIN that the server
     * logs, through the app's own screens. Returns the activity that the PIN screen started.
     */
    public static Activity signIn(String mail) throws Exception {
        BackendServer backend = server();
        fresh();
        // Location granted first: the login screen's permission request would come before the PIN screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity session = org.robolectric.Robolectric.buildActivity(tr.com.brataro.android.activity.SessionActivity.class).setup().get();
        tr.com.brataro.android.activity.LoginActivity login = next(session, tr.com.brataro.android.activity.LoginActivity.class);
        await(() -> login.countryNameLocalized != null);
        login.inputField.setText("Test Driver");
        login.emailInput.setText(mail);
        login.termsCheckBox.performClick();
        login.loginButton.performClick();
        String prefix = "PIN for " + mail + ": ";
        await(() -> startedOtherThanLogin(login));
        tr.com.brataro.android.activity.PinCodeActivity pin = next(login, tr.com.brataro.android.activity.PinCodeActivity.class);
        String code = backend.log().stream().filter(l -> l.startsWith(prefix)).reduce((a, b) -> b).get().substring(prefix.length());
        pin.pinView.setText(code);
        pin.resendButton.performClick();
        await(() -> !AppConstants.restToken.isEmpty());
        await(() -> startedOtherThanLogin(pin));
        android.content.Intent started = shadowOf(pin).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /** Like started(), also passing over the login screen that an earlier test's late logout (an answer 401) opens. */
    private static boolean startedOtherThanLogin(Activity from) {
        android.content.Intent intent;
        while (started(from) && (intent = shadowOf(from).peekNextStartedActivity()).getComponent().getClassName()
                .equals(tr.com.brataro.android.activity.LoginActivity.class.getName())) {
            shadowOf(from).getNextStartedActivity();
        }
        return started(from);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Whether the activity has started a screen; permission requests before it are passed over. */
    public static boolean started(Activity from) {
        android.content.Intent intent;
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent != null;
    }

    /** The next activity that the given one started, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = Shadows.shadowOf(from).getNextStartedActivity(); // a permission request
        }
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
