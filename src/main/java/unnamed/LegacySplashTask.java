package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The splash screen below Android 12: when the launch theme names a postSplashScreenTheme, the
 * activity switches to it before its content is created. Without that attribute the theme stays.
 */
public class LegacySplashTask {
    public final int kind;
    public final Activity activity;

    public LegacySplashTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void start() {
        Resources.Theme theme = this.activity.getTheme();
        int attr = this.activity.getResources().getIdentifier("postSplashScreenTheme", "attr", this.activity.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            this.activity.setTheme(value.resourceId);
        }
    }
}
