package unnamed;

import androidx.activity.OnBackPressedCallback;

import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * Back on the stops tab (opened from the bottom menu): a selection is cleared first; otherwise the
 * home tab opens, as on the other tabs.
 */
public final class StopLifecycleObserver extends OnBackPressedCallback {
    public final StopFragment fragment;

    public StopLifecycleObserver(StopFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        StopFragment fragment = this.fragment;
        if (!fragment.selectedStops.isEmpty()) {
            new StopClickListener(fragment, 2).onClick(null);
            return;
        }
        ((MainActivity) fragment.requireActivity()).selectTab(1, null);
    }
}
