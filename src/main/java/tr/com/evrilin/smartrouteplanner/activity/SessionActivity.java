/*
 * Entry screen that applies the stored theme and locale, then forwards to LoginActivity when the
 * account list is empty or to MainActivity otherwise. Push-message extras are copied onto the
 * forwarded intent. For the main screen, a targetActivity extra and a VIEW deep link are passed on
 * too. It finishes itself in both cases.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;

import tr.com.evrilin.smartrouteplanner.R;

public class SessionActivity extends BaseActivity {

    public final void copyPushExtras(Intent intent) {
        // Copies only when the launching intent has showPushMessage set to true. useLocalMessage
        // itself is not passed on.
        if (this.getIntent().getExtras() != null && this.getIntent().getBooleanExtra("showPushMessage", false)) {
            intent.putExtra("showPushMessage", true);
            try {
                String title = this.getIntent().getStringExtra("title");
                String body = this.getIntent().getStringExtra("body");
                boolean isUpdate = this.getIntent().getBooleanExtra("isUpdate", false);
                boolean useLocalMessage = this.getIntent().getBooleanExtra("useLocalMessage", false);
                // When both flags are set, the incoming title and body are replaced with local
                // text.
                if (isUpdate && useLocalMessage) {
                    body = this.getString(R.string.new_update);
                    title = "Routin";
                }
                intent.putExtra("title", title);
                intent.putExtra("body", body);
                intent.putExtra("isUpdate", isUpdate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // The splash screen and night mode are set before super.onCreate so they take effect
            // as the activity is created.
            SplashScreen.installSplashScreen(this);
        } catch (Exception ignored) {}

        try {
            int theme = Common.PreferenceStore.getInt(0, this, "appTheme");
            // Theme 0 follows the system, 1 forces light, and any other value forces dark.
            if (theme == 0) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            else if (theme == 1) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } catch (Exception ignored) {}

        super.onCreate(savedInstanceState);

        Common.PreferenceStore.applyLocale(this);

        if (Common.AppConstants.accounts.isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            try {
                copyPushExtras(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);

            try {
                copyPushExtras(intent);
            } catch (Exception ignored) {}

            try {
                String targetActivity = getIntent().getStringExtra("targetActivity");
                if (targetActivity != null && !targetActivity.isEmpty()) {
                    intent.putExtra("targetActivity", targetActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Intent deepLinkIntent = getIntent();
                String action = deepLinkIntent.getAction();
                Uri data = deepLinkIntent.getData();
                // A VIEW deep link with data replaces any targetActivity copied above with
                // RouteSharingActivity and passes the full URI as pathParam.
                if (Intent.ACTION_VIEW.equals(action) && data != null) {
                    intent.putExtra("pathParam", data.toString());
                    intent.putExtra("targetActivity", "RouteSharingActivity");
                }
            } catch (Exception ignored) {}

            this.startActivity(intent);
        }

        // Reached on both paths, so this screen never stays on the back stack.
        this.finish();
    }

}
