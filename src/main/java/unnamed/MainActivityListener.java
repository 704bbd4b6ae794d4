package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import tr.com.brataro.android.activity.MainActivity;

/**
 * The main screen's consent-information callback (TaskRunnable kind 6): once the consent status
 * is known, the consent form is loaded when one is available.
 */
public final class MainActivityListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (UserMessagingPlatform.getConsentInformation(activity).isConsentFormAvailable()) {
            activity.loadForm();
        }
    }
}
