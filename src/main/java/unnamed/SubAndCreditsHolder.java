/*
 * Listener that sets its activity's adsReady flag to true when the ads library reports
 * initialization complete; the status it receives is not examined.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

public final class SubAndCreditsHolder implements OnInitializationCompleteListener {
    public final SubAndCreditsActivity activity;

    /**
     * Keeps the activity so the callback can set its flag later.
     */
    public SubAndCreditsHolder(SubAndCreditsActivity activity) {
        this.activity = activity;
    }

    /** Ads may be asked for once the ads library is ready. */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        this.activity.adsReady = true;
    }
}
