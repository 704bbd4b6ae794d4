/*
 * Reacts to ad-load outcomes: a loaded result always leads to sendAdRequest, a failure leads there
 * only when the PING_ON_FAILURE flag is on, and signal and error events do nothing. sendAdRequest
 * reports a ping built from the stored request, response info, settings and asset state when the
 * PING_ON_LOAD flag allows it. Each call to it then ends in one onComplete call on the callback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcbv;

public final class AdLoadHandler implements AdListener2, AdEventListener2 {
    public final Context context;
    public final AdRequest requestInfo;
    public final VersionInfoParcel versionInfoParcel;
    public final AdManager adStore;
    public final AdCallback2 adCompleteHandler;
    public final AdSettings adSettings;
    public final AdSpecs adFlags;

    public AdLoadHandler(Context context, AdRequest requestInfo, VersionInfoParcel versionInfoParcel, AdManager adStore, AdCallback2 adCompleteHandler, AdSettings adSettings, AdSpecs adFlags) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.versionInfoParcel = versionInfoParcel;
        this.adStore = adStore;
        this.adCompleteHandler = adCompleteHandler;
        this.adSettings = adSettings;
        this.adFlags = adFlags;
    }

    @Override
    public void onAdSignal(AdSignal adNotification) {
    }

    @Override
    public void onAdError(String reason) {
    }

    @Override
    public void onAdFailure(AdFailure event) {
        // The flag value is unboxed, so a flag that maps to null would throw NullPointerException
        // here.
        if ((Boolean) AdsClient.instance.flags.get(AdFeatureFlags.PING_ON_FAILURE)) {
            this.sendAdRequest();
        }
    }

    @Override
    public void onAdResult(zzcbv result) {
        this.sendAdRequest();
    }

    public void sendAdRequest() {
        String string;
        if ((Boolean) AdsClient.instance.flags.get(AdFeatureFlags.PING_ON_LOAD)) {
            String adUnitId = this.requestInfo.adUnitId;
            AdResponseInfo adData = this.adStore.getResponseInfo();
            ExtractorPair analyticsRequest = AppState.instance.pingReporter;
            boolean assetLoaded = this.adFlags.isAssetLoaded();
            // With no stored response info, the ping is still sent, with null data and a null
            // response id.
            string = adData != null ? adData.responseId : null;
            analyticsRequest.sendPing(this.context, this.versionInfoParcel, false, adData, string, adUnitId, null, this.adSettings, null, null, assetLoaded);
        }
        // Runs whether or not the ping flag is set.
        this.adCompleteHandler.onComplete();
    }
}
