/*
 * Binder interface (it extends IInterface) through which ad events reach a listener, one call per
 * event: lifecycle steps such as load, open, close, impression, start, pause and finish, plus
 * failures, error messages, request details, data, URLs, rewards, clicks and status codes.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzcct;

public interface AdCallback extends IInterface {
    void onAdLoaded(zzcct data);

    void onAdFailed(int code);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdImpression();

    void onAdCancelled();

    void onAdErrorMessage(String first, String second);

    void onAdRequest(AdRequestInfo request, String tag);

    void onAdData(AdData data);

    void onAdUrl(String url);

    void onAdReady();

    void onAdDismissed();

    void onAdStart();

    void onAdStop();

    void onAdPause();

    void onAdResume();

    void onAdFinished();

    void onAdReward(zze status);

    void onAdClick(zze status);

    void onAdError(int code, String message);

    void onAdStatus(int code);
}
