/*
 * Runs the app's main screen: a bottom navigation bar that swaps one of three fragments into a
 * single container, plus start-up work done in onCreate. onCreate shows the session warning banner
 * and sets up the rating prompt. It then picks the opening tab from a stored preference or intent
 * extras, handles push-message and deep-link extras, registers with EventBus and checks the cloud
 * backup reminder. selectTab keeps selectedTab, lastScreen and the bar's checked item in step with
 * the fragment it places. onEventBundle redraws the banner when a session warning event arrives,
 * and onDestroy unregisters from EventBus.
 */
package tr.com.brataro.android.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Objects;
import java.util.Queue;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.fragment.HomeFragment;
import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;
import tr.com.brataro.android.model.EventBundle;

import unnamed.AppConstants;
import unnamed.ApiCompat;
import unnamed.AppUtils;
import unnamed.ClickDispatcher2;
import unnamed.ClickHandler3;
import unnamed.ConsentFormPresenter;
import unnamed.CrashReporter;
import unnamed.ClickHandler2;
import unnamed.DialogClickHandler2;
import unnamed.DialogUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.TaskRunnable;
import unnamed.InsetsListener;
import unnamed.PrefsHelper;
import unnamed.PromptListener;
import hotchemi.android.rate.AppRate;

public class MainActivity extends EdgeToEdgeActivity {
    public static final int TAB_HOME = 0;
    /**
     * Index of the tab whose fragment was last placed; selectTab also uses it as the child
     * position of the menu item to check.
     */
    public int selectedTab = TAB_HOME;
    public BottomNavigationView bottomNavigation;
    /**
     * Holds the raw tab argument given to selectTab, before DialogUtils.toTabIndex converts it, so
     * it can differ from selectedTab.
     */
    public int lastScreen = 1;
    /**
     * Set when the launch intent has isFromNotification; the next home selection passes it to
     * HomeFragment as openVideo and clears it, so the request is delivered once.
     */
    public boolean openVideoOnStart = false;
    public boolean pendingFlag;

    /**
     * One instance is reused, because selectTab detaches and re-attaches the listener on every
     * call.
     */
    public final ConsentFormPresenter navItemSelectListener = new ConsentFormPresenter(this);
    public ConsentInformation reminderHelper;


    /**
     * Builds the fragment for the converted tab index and records it in selectedTab. Callers in
     * this class pass 1 to 3, and the switch sees only the value after conversion. The home case
     * always creates a Bundle so that the openVideo flag can be attached.
     */
    public final void selectTab(int tab, Bundle _arguments) {
        try {
            Fragment f = null;
            switch (DialogUtils.toTabIndex(tab)) {
                case TAB_HOME:
                    f = new HomeFragment();
                    if (_arguments == null)
                        _arguments = new Bundle();
                    _arguments.putBoolean("openVideo", openVideoOnStart);
                    if (openVideoOnStart)
                        openVideoOnStart = false;
                    selectedTab = TAB_HOME;
                    setTitle(getString(R.string.main_title));
                    break;
                case 1:
                    f = new RouteFragment();
                    selectedTab = 1;
                    setTitle(getString(R.string.bottom_menu_route));
                    break;
                case 2:
                    f = new StopFragment();
                    selectedTab = 2;
                    setTitle(getString(R.string.nav_title_stops));
                    break;
            }

            lastScreen = tab;

            // Looked up here when the field is still null, so the method does not depend on
            // onCreate having set it.
            if (bottomNavigation == null)
                bottomNavigation = findViewById(R.id.navigation);

            // Check the selected menu item without triggering the selection listener
            BottomNavigationView navigationView = bottomNavigation;
            int selected = selectedTab;
            try {
                // The listener is removed first so that setSelectedItemId does not call back into
                // it while the bar is being updated from code.
                navigationView.setOnItemSelectedListener(null);
                // Expects the bar's first child to be the menu view and each of its children an
                // item view; any cast or lookup failure is swallowed and the listener is still
                // restored below.
                ViewGroup menuView = (NavigationBarMenuView) navigationView.getChildAt(0);
                for (int index = 0; index < menuView.getChildCount(); index++) {
                    NavigationBarItemView itemView = (NavigationBarItemView) menuView.getChildAt(index);
                    // Menu items are matched by child position, so their order must follow the tab
                    // indices 0 to 2.
                    if (index == selected) {
                        itemView.setChecked(true);
                        navigationView.setSelectedItemId(itemView.getId());
                    } else {
                        itemView.setChecked(false);
                    }
                }
            } catch (Exception ignored) {
            }
            bottomNavigation.setOnItemSelectedListener(navItemSelectListener);

            // Arguments stay null only for a non-home tab called with a null Bundle.
            if (_arguments != null)
                f.setArguments(_arguments);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment currently sits in the container; commit only
            // schedules the change, and any exception it throws is reported by the catch below.
            transaction.replace(R.id.StopFragment, f, null);
            transaction.commit();
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().recordException(ex);
        }
    }

    public LinearLayout warningBanner;

    public final void showWarningBanner() {
        try {
            // Acts only when the shared message is non-empty; an empty message leaves the banner
            // as it was rather than hiding it.
            if ((!AppConstants.sessionWarningMessage.isEmpty())) {
                warningBanner = findViewById(R.id.warning_banner);
                warningBanner.setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.banner_message)).setText(AppConstants.sessionWarningMessage);

                findViewById(R.id.close_banner).setOnClickListener(new ClickHandler3(6, this));

                // The route button appears only when a route name is set; its text stays as laid
                // out unless a stop note is also set.
                if (!AppConstants.selectedRouteName.isEmpty()) {
                    Button btnRoute = findViewById(R.id.btnRouteName);
                    btnRoute.setVisibility(View.VISIBLE);
                    if (!AppConstants.selectedStopNote.isEmpty())
                        btnRoute.setText(AppConstants.selectedStopNote);

                    btnRoute.setOnClickListener(new ClickHandler2(16, this, btnRoute));
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads the consent form through the User Messaging Platform; the presenter shows it once it
     * has loaded and consent is required. A form that cannot be loaded needs no handling here.
     */
    public final void loadForm() {
        ConsentFormPresenter listener = new ConsentFormPresenter(this);
        UserMessagingPlatform.OnConsentFormLoadFailureListener callback = formError -> {
        };
        UserMessagingPlatform.loadConsentForm(this, listener, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitle(getString(R.string.main_title));
        AppUtils.setupActivity(this, null);

        showWarningBanner();

        try {
            // The static flag limits this check to once per process, even when the activity is
            // recreated; it is set before the check, so a throw does not cause a retry.
            if (!isFinishing() && !ApiCompat.initialized) {
                ApiCompat.initialized = true;
                long lastAnrTimestamp = 0L;
                try {
                    // Falls back to 0 when the key is missing or the preferences cannot be read.
                    lastAnrTimestamp = getSharedPreferences("aeiDiag", MODE_PRIVATE).getLong("lastAnrTs", 0L);
                } catch (Throwable ignored) {
                }
                if (ApiCompat.shouldShowBatteryOptDialog(this, lastAnrTimestamp))
                    ApiCompat.showBatteryOptDialog(this, lastAnrTimestamp);
            }
        } catch (Throwable ignored) {
        }

        try {
            // AppRate.with keeps one shared manager.
            AppRate manager = AppRate.with(this);
            // Under AppRate's rules the prompt needs no waiting days since install, at least 4
            // launches, and 3 days after the user picks remind later.
            manager.setInstallDays(0);
            manager.setLaunchTimes(4);
            manager.setRemindInterval(3);

            PromptListener callback = new PromptListener();
            manager.setOnClickButtonListener(callback);
            // monitor counts this launch toward the launch-times condition.
            manager.monitor();

            // The rating dialog is considered only when the stored credit amount is above 300, and
            // even then it still has to meet the AppRate conditions.
            if (PrefsHelper.getInt(this, "credit_amount") > 300) {
                // Only prompt when the Play Store is installed
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which skips the prompt.
                    getPackageManager().getPackageInfo("com.android.vending", 0);
                    AppRate.showRateDialogIfMeetsConditions(this);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // Posting to the main looper runs the task after this onCreate call has returned.
        Handler handler = new Handler(getMainLooper());
        handler.post(new TaskRunnable(6, this));

        try {
            bottomNavigation = findViewById(R.id.navigation);
            bottomNavigation.setOnApplyWindowInsetsListener(new InsetsListener(2));

            if (getIntent().getExtras() != null) {
                boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
                if (isFromNotification)
                    openVideoOnStart = true;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("fromBottomMenu", true);

            // Maps the saved screen to a tab argument: 1 gives 2, 2 gives 3, and any other value
            // leaves 1. For example, initialScreen 2 opens selectTab(3).
            int tab = 1;

            try {
                // This local shadows the lastScreen field; the field itself is set by selectTab.
                int lastScreen = PrefsHelper.getInt(this, "initialScreen");
                // An intent extra overrides the stored value, and getIntExtra falls back to that
                // stored value when the extra is absent.
                if (getIntent().getExtras() != null)
                    lastScreen = getIntent().getIntExtra("initialScreen", lastScreen);
                if (lastScreen == 1)
                    tab = 2;
                else if (lastScreen == 2)
                    tab = 3;
            } catch (Exception ignored) {
            }

            selectTab(tab, bundle);
            bottomNavigation.setOnItemSelectedListener(navItemSelectListener);

            if (getIntent().getExtras() != null) {
                long routeID = getIntent().getLongExtra("routeID", 0);
                // A positive routeID opens the route map on top of the main screen.
                if (routeID > 0) {
                    Intent intentRouteStopMapActivity = new Intent(this, RouteStopMapActivity.class);
                    intentRouteStopMapActivity.putExtra("routeID", routeID);
                    startActivity(intentRouteStopMapActivity);
                }
            }
        } catch (Exception ex) {
            CrashReporter.getInstance().recordException(ex);
        }

        try {
            if (getIntent().getExtras() != null) {

                // A push message takes priority, so targetActivity is ignored when both extras are
                // present.
                if (getIntent().hasExtra("showPushMessage")) {
                    String message = getIntent().getStringExtra("body");
                    SpannableString s = new SpannableString(message);
                    // Marks web URLs, phone numbers, map addresses and emails in the body as
                    // links.
                    Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES | Linkify.EMAIL_ADDRESSES);
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getIntent().getStringExtra("title"));
                    alertDialog.setMessage(s);
                    // Not cancelable, so the dialog closes only through its neutral button.
                    alertDialog.setCancelable(false);
                    String buttonText = getString(R.string.close_message);

                    DialogClickHandler2 listener = new DialogClickHandler2(10, this);
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, buttonText, listener);
                    alertDialog.show();

                    // Make the linkified message clickable
                    try {
                        // The message view exists only after show(), which is why this runs after
                        // it.
                        View _vv = alertDialog.findViewById(android.R.id.message);
                        Objects.requireNonNull(_vv);
                        ((TextView) _vv).setMovementMethod(LinkMovementMethod.getInstance());
                    } catch (Exception ignored) {
                    }
                } else if (getIntent().hasExtra("targetActivity")) {
                    Intent toActivity = null;
                    Bundle bundle = new Bundle();
                    // Switches to the tab passed as 2 first, then opens the sharing screen in
                    // import mode with the pathParam extra.
                    if ("RouteSharingActivity".equals(getIntent().getStringExtra("targetActivity"))) {
                        bundle.putBoolean("fromBottomMenu", true);
                        selectTab(2, bundle);
                        toActivity = new Intent(this, RouteSharingActivity.class);
                        toActivity.putExtra("action", "import");
                        toActivity.putExtra("pathParam", getIntent().getStringExtra("pathParam"));
                    } else if ("RouteFragment".equals(getIntent().getStringExtra("targetActivity"))) {
                        bundle.putBoolean("fromBottomMenu", true);
                        selectTab(2, bundle);
                    } else if ("StopFragment".equals(getIntent().getStringExtra("targetActivity"))) {
                        bundle.putBoolean("fromBottomMenu", true);
                        selectTab(3, bundle);
                    }
                    if (toActivity != null)
                        startActivity(toActivity);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }

        try {
            // The stored value has the form millis|interval, where interval 7 means weekly and
            // anything else monthly, and -1 turns the reminder off. On the first run it is set one
            // week ahead with 7.
            String cloudBackupReminder = PrefsHelper.getString2(this, "lastCloudReminder", "");
            Calendar calendar = Calendar.getInstance();
            if (cloudBackupReminder.isEmpty()) {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                PrefsHelper.putString2(this, "lastCloudReminder", calendar.getTimeInMillis() + "|7");
            } else if (!cloudBackupReminder.equals("-1")) {
                String time = cloudBackupReminder.split("\\|")[0];
                long lastTimeMillis = Long.parseLong(time);
                // Once the due time is reached, for example with a stored value of T|30 and now at
                // T or later, the value becomes one month from now with interval 30 and the dialog
                // is shown with 30.
                if (calendar.getTimeInMillis() >= lastTimeMillis) {
                    String _division = cloudBackupReminder.split("\\|")[1];
                    int division = Integer.parseInt(_division);
                    String.valueOf(division);
                    if (division == 7) {
                        calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    } else {
                        calendar.add(Calendar.MONTH, 1);
                    }
                    PrefsHelper.putString2(this, "lastCloudReminder", calendar.getTimeInMillis() + "|" + division);
                    AppUtils.showSortDialog(this, division, false);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // Tied to this activity's lifecycle, so the back callback is removed when the activity is
        // destroyed.
        ClickDispatcher2 lifecycleObserver = new ClickDispatcher2(this, 11);
        getOnBackPressedDispatcher().addCallback(this, lifecycleObserver);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy so that no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so a poster on the main thread does not
     * block waiting for the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        String action = eventBundle.data.getString("action");
        if (action != null) {
            // Only the session warning action is handled; other actions and a missing action are
            // ignored.
            if (action.equals("session-warning-message")) {
                showWarningBanner();
            }
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
