package unnamed;

import android.app.Activity;

/**
 * The splash screen from Android 12 on: the system draws it, so only the post-splash theme is
 * applied, as below Android 12.
 */
public final class SplashScreenTask extends LegacySplashTask {
    public SplashScreenTask(Activity activity) {
        super(0, activity);
    }
}
