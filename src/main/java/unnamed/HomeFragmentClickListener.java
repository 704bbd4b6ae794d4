/*
 * Handles a click from the home fragment by kind. Kind 0 switches MainActivity to tab 2, with
 * fromBottomMenu and createNew set in the bundle. Any other kind posts a TaskDispatcher with the
 * fragment and bundle to the database thread.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.fragment.HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment homeFragment;
    public final Bundle bundle;

    public HomeFragmentClickListener(HomeFragment homeFragment, Bundle bundle, int type) {
        this.kind = type;
        this.homeFragment = homeFragment;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The flags go into the stored bundle itself, so they stay set for later clicks.
                Bundle args = this.bundle;
                args.putBoolean("fromBottomMenu", true);
                args.putBoolean("createNew", true);
                ((MainActivity) this.homeFragment.requireActivity()).selectTab(2, args);
                break;
            default:
                DB.runOnDbThread(new TaskDispatcher(15, this.homeFragment, this.bundle));
                break;
        }
    }
}
