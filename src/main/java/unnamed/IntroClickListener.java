package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.SettingsActivity;

/**
 * The intro screen's buttons: 0 start and 1 later open the main screen (start marks the intro as
 * done), 2 goes back as the back key does, 3 and 4 pick the route start and end, 5 opens the
 * settings.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final int kind;

    public IntroClickListener(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                PrefsHelper.putBoolean(activity, "introCompleted", true);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 2:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                activity.launchRouteStartEnd(true);
                return;
            case 4:
                activity.launchRouteStartEnd(false);
                return;
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
        }
    }
}
