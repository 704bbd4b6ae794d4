/*
 * Hosts the Home, Routes and Stops screens in one fragment container driven by a bottom navigation
 * bar. onCreate sets up rating prompts and the consent-info request, then picks the first screen
 * from a preference or intent extra. It then acts on notification extras that show a push message,
 * switch screens, open a route map or start a route import, and last it schedules or shows the
 * cloud reminder. showScreen swaps the fragments, keeps selectedTab and currentScreen in step, and
 * re-syncs the bottom bar without re-triggering its listener. The warning banner is checked at
 * start and again on each EventBus bundle whose action is session-warning-message.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import crash.CrashReporter;
import dialogs.ButtonClickListener;
import handler.ActionHandler;
import listener.WarningClickListener;
import rate.RateManager;
import ratedialog.RateDialogOptions;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.fragment.HomeFragment;
import tr.com.evrilin.smartrouteplanner.fragment.RouteFragment;
import tr.com.evrilin.smartrouteplanner.fragment.StopFragment;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import util.AppConstants;
import util.AppUtils;
import util.PreferenceStore;

public class MainActivity extends BaseActivity {
    public boolean backPressedOnce;
    public LinearLayout warningLayout;
    /**
     * Zero-based bottom-bar index (0 Home, 1 Routes, 2 Stops), always one less than the matching
     * currentScreen value.
     */
    public int selectedTab = 0;
    public int currentScreen = 1; // 1: Home, 2: Routes, 3: Stops
    public BottomNavigationView bottomNavigationView;
    /**
     * Set when the activity is launched from a notification; passed to HomeFragment once and then
     * cleared.
     */
    public boolean openVideo = false;
    /**
     * One listener instance, reattached after each programmatic selection in showScreen.
     */
    public final TabSelectionListener navigationListener = new TabSelectionListener(this);
    public ConsentInformation consentInformation;

    public final void showScreen(int i, Bundle bdl) {
        Fragment fragment = null;
        try {


                // screens are numbered from 1
                switch (i - 1) {
                    case 0: // Home
                        fragment = new HomeFragment();
                        // Home always gets a bundle so that the openVideo flag can travel with it.
                        if (bdl == null) {
                            bdl = new Bundle();
                        }
                        bdl.putBoolean("openVideo", openVideo);
                        // Cleared after copying, so only the first Home display after a
                        // notification launch asks for the video.
                        if (openVideo) {
                            openVideo = false;
                        }
                        selectedTab = 0;
                        setTitle(getString(R.string.app_name));
                        break;

                    case 1: // Routes
                        fragment = new RouteFragment();
                        selectedTab = 1;
                        setTitle(getString(R.string.routes_text));
                        break;
                    case 2: // Stops
                        fragment = new StopFragment();
                        selectedTab = 2;
                        setTitle(getString(R.string.stops_locations_text));
                        break;
                }


            currentScreen = i;

            if (bottomNavigationView == null) {
                bottomNavigationView = findViewById(R.id.menu_bottom_bar);
            }

            try {
                // The item listener is removed first so that setSelectedItemId below does not feed
                // back into navigationListener and call showScreen again; it is restored after the
                // loop.
                bottomNavigationView.setOnNavigationItemSelectedListener(null);
                // The bar's first child is its menu view, whose item order matches selectedTab.
                ViewGroup menuView = (NavigationBarMenuView) bottomNavigationView.getChildAt(0);
                for (int n = 0; n < menuView.getChildCount(); n++) {
                    NavigationBarItemView child = (NavigationBarItemView) menuView.getChildAt(n);
                    if (n == selectedTab) {
                        child.setChecked(true);
                        bottomNavigationView.setSelectedItemId(child.getId());
                    } else {
                        child.setChecked(false);
                    }
                }
            } catch (Exception ex) {
            }

            bottomNavigationView.setOnItemSelectedListener(navigationListener);

            // Only Routes or Stops can reach here with a null bundle, since Home always creates
            // one; those screens then get no arguments.
            if (bdl != null) {
                fragment.setArguments(bdl);
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragment is in menu_frame, so only one screen is attached
            // at a time.
            ft.replace(R.id.menu_frame, fragment, null);
            ft.commit();


        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
            return;
        }

        try {
            Log.d("applyLanguage: ", "ok");
        } catch (Exception e) {
        }
    }

    public final void checkWarningMessage() {
        Log.e("Main", "checkWarningMessage: started");
        try {
            if (!AppConstants.warningMessage.isEmpty()) {
                warningLayout = findViewById(R.id.warningLayout);
                warningLayout.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.warningMessageText)).setText(AppConstants.warningMessage);
                findViewById(R.id.warningDismiss).setOnClickListener(new WarningClickListener(this, 7));
                if (!AppConstants.warningActionLabel.isEmpty()) {
                    Button actionButton = findViewById(R.id.btnRequestCode);
                    actionButton.setVisibility(View.VISIBLE);
                    if (!AppConstants.warningButtonText.isEmpty()) {
                        actionButton.setText(AppConstants.warningButtonText);
                    }
                    actionButton.setOnClickListener(new MailClickListener(this, actionButton, 7));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadConsentForm() {
        TabSelectionListener successListener = new TabSelectionListener(this);
        ActionHandler failureListener = new ActionHandler(21);
        UserMessagingPlatform.loadConsentForm(this, successListener, failureListener);
    }

    @Override
    public final void onBackPressed() {
        // Routes and Stops go back to Home instead of leaving; only Home uses the two-press exit.
        if (currentScreen == 1) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                AppUtils.showToast(this, getString(R.string.cancel_caption));
                backPressedOnce = true;
                // DelayedTask runs 2000 ms later on the main looper.
                new Handler().postDelayed(new DelayedTask(MainActivity.this, 2), 2000L);
            }
        } else {
            showScreen(1, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(getString(R.string.app_name));
        // No launcher is passed here, and the returned permission state is ignored.
        AppUtils.hasPermission(this, null);
        checkWarningMessage();
        try {
            // Double-checked creation of the shared RateManager; the second null check inside the
            // lock stops two threads from each creating one.
            if (RateManager.instance == null) {
                synchronized (RateManager.class) {
                    if (RateManager.instance == null) {
                        RateManager.instance = new RateManager(this);
                    }
                }
            }
            RateManager rateManager = RateManager.instance;
            // Rating thresholds set on every onCreate: 0 install days, 4 launches and a remind
            // interval of 3, as RateManager reads them.
            rateManager.installDays = 0;
            rateManager.launchTimes = 4;
            rateManager.remindInterval = 3;
            RateDialogOptions dialogOptions = rateManager.dialogOptions;
            RateButtonListener rateButtonListener = new RateButtonListener();
            dialogOptions.listener = new WeakReference<>(rateButtonListener);
            rateManager.monitor();
            // The rate dialog is only requested when the stored credit_amount is above 300; for
            // example, 300 itself does not qualify.
            if (PreferenceStore.getInt(this, "credit_amount") > 300) {
                RateManager.showDialogIfNeeded(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // Consent information is refreshed on every onCreate; success goes to a
            // TabSelectionListener, failure to ActionHandler(20), and any exception is ignored.
            consentInformation.requestConsentInfoUpdate(this, params, new TabSelectionListener(this), new ActionHandler(20));
        } catch (Exception ignored) {
        }

        try {
            bottomNavigationView = findViewById(R.id.menu_bottom_bar);
            // A notification launch sets openVideo before the first showScreen so that Home
            // receives it.
            if (getIntent().getExtras() != null && getIntent().getBooleanExtra("isFromNotification", false)) {
                openVideo = true;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromBottomMenu", true);
            int initialTab = 1;
            try {
                // Get default from preferences
                initialTab = PreferenceStore.getInt(this, "initialScreen");
                // Override with intent if present
                if (getIntent().getExtras() != null) {
                    // When extras exist, the intent value wins and falls back to the stored one
                    // only if the key is absent. For example, a stored 1 with an extra of 2 ends
                    // as screen 3, and an extra of 3 ends on Home.
                    initialTab = getIntent().getIntExtra("initialScreen", initialTab);
                }
                // Map values: 1 -> Routes (2), 2 -> Stops (3), anything else -> Home (1)
                if (initialTab == 1) {
                    initialTab = 2; // Maps to Routes tab
                } else if (initialTab == 2) {
                    initialTab = 3; // Maps to Stops tab
                } else {
                    initialTab = 1; // Default to Home tab
                }
            } catch (Exception e) {
                initialTab = 1; // Fallback to Home
            }
            // The starting screen receives fromBottomMenu true from this bundle.
            showScreen(initialTab, bundle);

            bottomNavigationView.setOnItemSelectedListener(navigationListener);

            // A positive routeID opens RouteStopMapActivity on top of the chosen screen and
            // forwards the same id.
            if (getIntent().getExtras() != null && getIntent().getLongExtra("routeID", 0L) > 0) {
                Intent intent = new Intent(this, RouteStopMapActivity.class);
                intent.putExtra("routeID", getIntent().getLongExtra("routeID", 0L));
                startActivity(intent);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        try {
            if (getIntent().getExtras() != null) {
                // A push message takes precedence: when showPushMessage is present, targetActivity
                // is not read.
                if (getIntent().hasExtra("showPushMessage")) {
                    SpannableString spannableString = new SpannableString(getIntent().getStringExtra("body"));
                    Linkify.addLinks(spannableString, Linkify.ALL);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                    AlertDialog dialog = builder.create();
                    dialog.setTitle(getIntent().getStringExtra("title"));
                    dialog.setMessage(spannableString);
                    dialog.setCancelable(false);
                    String buttonText = getString(R.string.ok_caption);
                    DialogInterface.OnClickListener onClickListener = new ButtonClickListener(this, 12);
                    // -3 is DialogInterface.BUTTON_NEUTRAL, unlike the positive button
                    // LoginActivity uses.
                    dialog.setButton(-3, buttonText, onClickListener);
                    dialog.show();
                    try {
                        // The message view is looked up after show(); LinkMovementMethod makes the
                        // linkified text tappable, and any failure leaves it as plain text.
                        TextView messageText = dialog.findViewById(android.R.id.message);
                        Objects.requireNonNull(messageText);
                        messageText.setMovementMethod(LinkMovementMethod.getInstance());
                    } catch (Exception e) {
                    }
                } else if (getIntent().hasExtra("targetActivity")) {
                    Intent activityIntent = null;
                    Bundle bdl = new Bundle();
                    // Only three names are recognised; any other value changes nothing, because
                    // activityIntent stays null.
                    String targetActivity = getIntent().getStringExtra("targetActivity");
                    if ("RouteSharingActivity".equals(targetActivity)) {
                        bdl.putBoolean("fromBottomMenu", true);
                        // Routes is shown first, then RouteSharingActivity starts above it with
                        // action import and the forwarded pathParam.
                        showScreen(2, bdl);
                        activityIntent = new Intent(this, RouteSharingActivity.class);
                        activityIntent.putExtra("action", "import");
                        String params = getIntent().getStringExtra("pathParam");
                        activityIntent.putExtra("pathParam", params);

                    } else if ("RouteFragment".equals(targetActivity)) {
                        bdl.putBoolean("fromBottomMenu", true);
                        showScreen(2, bdl);
                    } else if ("StopFragment".equals(targetActivity)) {
                        bdl.putBoolean("fromBottomMenu", true);
                        showScreen(3, bdl);
                    }

                    if (activityIntent != null) {
                        startActivity(activityIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If registration fails, the banner reflects only the checkWarningMessage call made
            // earlier in onCreate.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

        try {
            // An empty value means first launch, and "-1" turns reminders off; any other value
            // must split into a millisecond timestamp and a frequency.
            String prefReminder = PreferenceStore.getString(this, "lastCloudReminder", "");

            Calendar calendar = Calendar.getInstance();

            if (prefReminder.isEmpty()) {
                // ilk açılışta 1 hafta sonra tanımlayalım
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                // First launch only schedules, with nothing shown: due one week from now, stored
                // with frequency 7.
                String str = calendar.getTimeInMillis() + "|7";
                PreferenceStore.saveString(this, "lastCloudReminder", str);
            } else {
                // prefReminder = "timestamp|frequency"
                Log.e("prefReminder", prefReminder);
                if (!prefReminder.equals("-1")) {
                    String[] parts = prefReminder.split("\\|"); // timestamp|frequency
                    // A non-numeric timestamp fails here, and a value with no frequency part fails
                    // at parts[1] once it is due; both go to the catch and skip the reminder.
                    long timestamp = Long.parseLong(parts[0]);
                    long now = calendar.getTimeInMillis();


                    if (now >= timestamp) { // hatırlatma zamanı geldi
                        int reminderFrequency = Integer.parseInt(parts[1]);
                        Log.e("reminderFrequency", String.valueOf(reminderFrequency));
                        // Frequency 7 reschedules one week ahead and any other frequency one
                        // calendar month ahead, counted from now rather than from the old due
                        // time. For example, "T|30" read after T is saved as now plus one month
                        // with "|30".
                        if (reminderFrequency == 7) {
                            calendar.add(Calendar.WEEK_OF_MONTH, 1);
                        } else {
                            calendar.add(Calendar.MONTH, 1);
                        }
                        String str = calendar.getTimeInMillis() + "|" + reminderFrequency;
                        // The next due time is saved before the reminder is shown, so each due
                        // time triggers it at most once.
                        PreferenceStore.saveString(this, "lastCloudReminder", str);

                        // mevcut frequency'yi parametre olarak geçelim

                        AppUtils.showCloudReminder(this, reminderFrequency, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBundle(EventBundle bdl) {
        // Only session-warning-message is handled; other actions and bundles without an action are
        // ignored.
        String str = bdl.data.getString("action");
        if (str != null && str.equals("session-warning-message")) {
            checkWarningMessage();
        }
    }
}
