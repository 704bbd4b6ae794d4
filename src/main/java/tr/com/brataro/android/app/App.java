/*
 * Sets up process-wide state when the application starts. onCreate gives ApiClient2.INSTANCE the
 * application context. It copies a stored "appLanguage" into AppConstants.selectedAddress only
 * when that value differs from the device language. It switches Maps to the legacy renderer when
 * "mapUseLegacyRenderer" is true.
 */
package tr.com.brataro.android.app;

import android.app.Application;

import java.util.Locale;

import com.google.android.gms.maps.MapsInitializer;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.PrefsHelper;

public class App extends Application {
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        ApiClient2 instance = ApiClient2.INSTANCE;
        instance.appContext = getApplicationContext();

        // Each step sits in its own try block, so a failure in one leaves the other and the rest
        // of startup unaffected.
        try {
            String language = Locale.getDefault().getLanguage();
            String str = PrefsHelper.getString2(this, "appLanguage", language);
            if (!str.equals(language)) {
                AppConstants.selectedAddress = str;
            }
        } catch (Exception e) {
        }

        try {
            if (PrefsHelper.getBooleanWithDefault(this, "mapUseLegacyRenderer", false)) {
                MapsInitializer.initialize(this, MapsInitializer.Renderer.LEGACY, renderer -> { });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
    }
}
