/*
 * Handles request events by reading the ad unit id from the event payload and submitting it to the
 * AdManager with the stored context. Events whose id is null or empty are dropped before reaching
 * the manager. Failure events are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzcbv;

public final class AdRequestHandler implements EventListener {

    public final Context context;
    public final AdManager manager;

    public AdRequestHandler(Context context, AdManager adSdkManager) {
        this.context = context;
        manager = adSdkManager;
    }

    @Override
    public final void onRequest(EventData eventData) {
        var adUnitData = ((AdPayload) eventData.payload.value).adUnitId;
        if (TextUtils.isEmpty(adUnitData)) return;
        var adData = ConfigKeys.syncCheckFlag;
        var adManager = manager;
        var context = this.context;
        adManager.getClass();
        // The block runs only when the config flag, isEnabled and isSupported are all true; the
        // submit below runs whether or not it does.
        if ((Boolean) AppConfig2.settings.values.get(adData) && adManager.isEnabled(context) && AdManager.isSupported(context)) {
            // only acquires and releases the manager's lock
            synchronized (adManager.lock) {
            }
        }
        adManager.submit(context, "", adUnitData, null);
    }

    @Override
    public final void onFailure(zzcbv error) {
    }
}
