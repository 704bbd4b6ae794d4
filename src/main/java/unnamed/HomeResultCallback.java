package unnamed;

import androidx.activity.result.ActivityResultCallback;

import tr.com.brataro.android.fragment.HomeFragment;

/**
 * Results of the home screen's launchers. Kind 0: the location-permission request; once it is
 * granted the stop form is opened. Kind 1: the stop form itself; the home screen shows nothing
 * that the form changes, so its result needs no handling.
 */
public final class HomeResultCallback implements ActivityResultCallback {
    public final int kind;
    public final HomeFragment fragment;

    public HomeResultCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(result)) {
                    this.fragment.openStopForm();
                }
                return;
            default:
                return;
        }
    }
}
