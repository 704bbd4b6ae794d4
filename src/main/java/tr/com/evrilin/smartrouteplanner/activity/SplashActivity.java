/*
 * After applying the stored theme, the splash screen reports version, language, route and stop
 * counts and the Google Places agreement to the server, but only for a signed-in user on a
 * connected network. It also sets the analytics user id from ANDROID_ID and posts
 * DelayedLaunchTask with argument 0 after 1300 ms. openNextScreen starts LoginActivity when the
 * session token is empty, and otherwise MainActivity with push, target and deep-link extras
 * forwarded; it then posts DelayedLaunchTask with argument 1 after 5000 ms.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import oa.Toaster;
import q0.ResultCallback;
import q8.AnalyticsTracker;
import rc.ApiClient;
import sc.AppUtils;
import sc.Session;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import u8.Preferences;

public class SplashActivity extends BaseActivity {
    public static final int zeroValue = 0;


    public final void openNextScreen() {
        if (Session.token.isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            try {


                // Push extras are copied only when the launching intent has extras and
                // showPushMessage is true.
                if (getIntent().getExtras() != null && getIntent().getBooleanExtra("showPushMessage", false)) {


                    intent.putExtra("showPushMessage", true);
                    try {

                        String title = getIntent().getStringExtra("title");
                        String body = getIntent().getStringExtra("body");
                        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
                        boolean useLocalMessage = getIntent().getBooleanExtra("useLocalMessage", false);

                        // The incoming title and body are replaced by a fixed title and the
                        // localized update message only when both isUpdate and useLocalMessage are
                        // set.
                        if (isUpdate && useLocalMessage) {
                            title = "Trip Planner";
                            body = getString(R.string.update_message);
                        }


                        intent.putExtra("title", title);
                        intent.putExtra("body", body);

                        intent.putExtra("isUpdate", isUpdate);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                try {
                    String targetActivity = getIntent().getStringExtra("targetActivity");
                    // A null or empty targetActivity is not forwarded, so MainActivity sees no
                    // such extra.
                    if (targetActivity != null && targetActivity.length() > 0) {
                        intent.putExtra("targetActivity", targetActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    Intent intent2 = getIntent();
                    final String action = intent2.getAction();
                    final Uri intentUri = intent2.getData();

                    // This runs after the targetActivity copy above, so a VIEW intent with a URI
                    // overrides any forwarded target and sends the link as pathParam.
                    if (Intent.ACTION_VIEW.equals(action) && intentUri != null) {

                        Log.d("changeActivity: ", action);
                        Log.d("changeActivity: ", intentUri.toString());

                        intent.putExtra("pathParam", intentUri.toString());
                        intent.putExtra("targetActivity", "RouteSharingActivity");
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try blocks, so MainActivity still starts if copying any extra
            // fails.
            startActivity(intent);
        }
        try {
            // Runs on both the login and the main branch, 5000 ms after the new screen has been
            // started.
            new Handler().postDelayed(new DelayedLaunchTask(this, 1), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // Theme mapping: a stored 0 passes -1, a 1 passes 1, and any other value passes 2.
            // This runs before super.onCreate and setContentView.
            int appTheme = Preferences.getInt(0, this, "appTheme");
            if (appTheme == 0) {
                e.u_2.l(-1);
            } else if (appTheme == 1) {
                e.u_2.l(1);
            } else {
                e.u_2.l(2);
            }
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            AppUtils.initialize(this);
            // Server reporting and the language-topic step happen only while a session token
            // exists.
            if (!Session.token.isEmpty()) {
                try {

                    boolean isConnected = false;
                    try {
                        // Having no active network, or a null connectivity service that raises
                        // NullPointerException, counts as offline.
                        NetworkInfo ni = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        isConnected = ni != null && ni.isConnected();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (isConnected) {
                        String deviceLang = java.util.Locale.getDefault().getLanguage();

                        // Subscribe to the language topics once, after a push token exists
                        try {
                            // The flag is set only after both calls, so a missing token means
                            // another try on the next launch. A device language of "tr" gives
                            // "lang-tr" and "android-lang-tr".
                            if (!Preferences.getBoolean(this, "subscribeLang")) {
                                String token = Preferences.getString(this, "firebase_token", null);
                                if (token != null && token.length() > 0) {
                                    FirebaseMessaging.c().g("lang-" + deviceLang);
                                    FirebaseMessaging.c().g("android-lang-" + deviceLang);
                                    Preferences.putBoolean(this, "subscribeLang", true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Both counts stay 0 if the database cannot be read, so the app info is
                        // still sent.
                        int countRoutes = 0;
                        int countStops = 0;
                        try {
                            DB database = DB.getDatabase(this);
                            countRoutes = database.getRouteDao().getRouteCount();
                            countStops = database.getStopDao().getStopCount();
                        } catch (Exception e) {
                        }
                        boolean agreeGooglePlaces;
                        try {
                            // Any failure while reading the agreement is treated as not agreed.
                            agreeGooglePlaces = Preferences.isGooglePlacesAgreed();
                        } catch (Exception e) {
                            agreeGooglePlaces = false;
                        }
                        PackageInfo packageInfo = AppUtils.getPackageInfo(this);

                        // Version name and version code both come from the same package info; the
                        // server reply goes to the callback built here.
                        ApiClient.getInstance().sendAppInfo(this, packageInfo.versionName, deviceLang, countRoutes, countStops, agreeGooglePlaces, packageInfo.versionCode, new ResultCallback(23, this));
                    } else {
                        try {
                            // The offline case shows a long toast and skips reporting.
                            Toaster.makeText(this, getString(R.string.message_connect_to_internet), Toast.LENGTH_LONG, 3).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        try {
            // This runs whether or not the user is signed in, and it is skipped when ANDROID_ID is
            // null.
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                AnalyticsTracker.getInstance().setUserId(androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted without waiting for the server call above to finish.
        new Handler().postDelayed(new DelayedLaunchTask(this, 0), 1300);
    }
}
