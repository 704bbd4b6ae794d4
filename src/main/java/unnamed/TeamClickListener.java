package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tr.com.brataro.android.activity.RoutinTeamActivity;

/**
 * Kind 0 opens the team web application in the browser; kind 1 reloads the screen, so its
 * posters are fetched again.
 */
public final class TeamClickListener implements View.OnClickListener {
    public final RoutinTeamActivity activity;
    public final int kind;

    public TeamClickListener(RoutinTeamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appBaseUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                this.activity.recreate();
                return;
        }
    }
}
