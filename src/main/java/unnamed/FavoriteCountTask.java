package unnamed;

import android.content.Context;
import android.os.Bundle;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.fragment.HomeFragment;

/**
 * Kind 4 (main thread, after TaskDispatcher kind 15 has counted the favourites): the home card
 * opens the stops tab with only the favourites; with none, a message says there are no results
 * (as the stops tab's own favourites toggle does).
 */
public final class FavoriteCountTask implements Runnable {
    public final int count;
    public final int kind;
    public final HomeFragment fragment;
    public final Bundle bundle;

    public FavoriteCountTask(int count, int kind, HomeFragment fragment, Bundle bundle) {
        this.count = count;
        this.kind = kind;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        if (this.count > 0) {
            this.bundle.putBoolean("fromBottomMenu", true);
            this.bundle.putBoolean("onlyFavorites", true);
            ((MainActivity) fragment.requireActivity()).selectTab(3, this.bundle);
            return;
        }
        Context context = fragment.requireContext();
        AppUtils.showMessage(context, context.getString(R.string.no_results));
    }
}
