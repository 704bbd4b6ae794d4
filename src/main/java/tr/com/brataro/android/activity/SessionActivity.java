/*
 * Acts as a routing entry screen: it starts a splash screen, applies the saved night-mode
 * preference and reloads data, then forwards to the login screen or the main screen and finishes
 * itself. AppConstants.restToken decides which screen is started. copyPushExtras carries
 * push-message extras into the forwarded intent. On the main-screen path, a targetActivity extra
 * or a VIEW deep-link URI is also forwarded. Most steps sit in their own try block, so a failure
 * in one is logged or ignored and the steps after it still run.
 */
package tr.com.brataro.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import tr.com.brataro.android.R;

import unnamed.AppConstants;
import unnamed.DataReloader;
import unnamed.EdgeToEdgeActivity;
import unnamed.LegacySplashTask;
import unnamed.PrefsHelper;
import unnamed.SplashScreenTask;

public class SessionActivity extends EdgeToEdgeActivity {

    /**
     * Copies extras only when the incoming intent has extras and showPushMessage is true;
     * otherwise targetIntent is left untouched. When both isUpdate and useLocalMessage are true,
     * the pushed title and body are replaced with a fixed title and the localized hurried_message
     * text. useLocalMessage itself is never forwarded.
     */
    public final void copyPushExtras(Intent targetIntent) {
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("showPushMessage", false)) {
            targetIntent.putExtra("showPushMessage", true);
            try {
                String title          = getIntent().getStringExtra("title");
                String message        = getIntent().getStringExtra("body");
                boolean isUpdate      = getIntent().getBooleanExtra("isUpdate", false);
                boolean useLocal      = getIntent().getBooleanExtra("useLocalMessage", false);
                if (isUpdate && useLocal) {
                    title   = "Tripnest";
                    message = getString(R.string.hurried_message);
                }
                targetIntent.putExtra("title", title);
                targetIntent.putExtra("body", message);
                targetIntent.putExtra("isUpdate", isUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The splash and the night mode are set up before super.onCreate, which is where AppCompat
     * applies the default night mode to this activity; API 31 and later use SplashScreenTask, and
     * older versions use LegacySplashTask.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Start splash screen
        try {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new SplashScreenTask(this)
                    : new LegacySplashTask(15, this)).start();
        } catch (Exception ignored) {
        }

        // Apply theme
        try {
            // appTheme 0 maps to -1 (MODE_NIGHT_FOLLOW_SYSTEM), 1 maps to MODE_NIGHT_NO, and any
            // other value, such as 2 or 7, maps to MODE_NIGHT_YES.
            int appTheme = PrefsHelper.getIntWithDefault(0, this, "appTheme");
            if (appTheme == 0) {
                AppCompatDelegate.setDefaultNightMode(-1);
            } else if (appTheme == 1) {
                AppCompatDelegate.setDefaultNightMode(1);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        } catch (Exception ignored) {
        }

        super.onCreate(savedInstanceState);

        // Reload data
        DataReloader.reload(this);

        // An empty restToken leads to LoginActivity. Any other value leads to MainActivity
        // with the routing extras added below.
        if (AppConstants.restToken.isEmpty()) {
            Intent intent = new Intent(SessionActivity.this, LoginActivity.class);
            try {
                copyPushExtras(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // startActivity is skipped if the activity is already finishing, but finish() below
            // still runs either way.
            if (!isFinishing()) {
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Intent intent = new Intent(SessionActivity.this, MainActivity.class);
            try {
                copyPushExtras(intent);
            } catch (Exception ignored2) {
            }
            try {
                String targetActivity = getIntent().getStringExtra("targetActivity");
                if (targetActivity != null && !targetActivity.isEmpty()) {
                    intent.putExtra("targetActivity", targetActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Intent dataIntent = getIntent();
                String action     = dataIntent.getAction();
                Uri dataUri       = dataIntent.getData();
                // A VIEW intent with a data URI is treated as a deep link: the full URI goes into
                // pathParam, and targetActivity is overwritten, so a deep link takes precedence
                // over any targetActivity extra copied above.
                if ("android.intent.action.VIEW".equals(action) && dataUri != null) {
                    intent.putExtra("pathParam", dataUri.toString());
                    intent.putExtra("targetActivity", "RouteSharingActivity");
                }
            } catch (Exception ignored4) {
            }
            if (!isFinishing()) {
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on both paths, so this routing screen is removed and Back from the next screen does
        // not return here.
        finish();
    }
}
