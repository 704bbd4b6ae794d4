package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

/**
 * Records the ad size carried by an ad request.
 */
public final class AdSizeListener implements AdListener2 {
  public int width;

  public int height;

  @Override
  public final void onAdFailed(zzcbv errorCode) {
    // No-op.
  }

  @Override
  public final synchronized void onAdRequest(AdSignal request) {
    if (!((Boolean) SdkSettings.INSTANCE.flags.get(FlagKeys.AD_SIZE_FLAG))) return;

    try {
      AdSizeInfo response = (AdSizeInfo)request.response.details;

      width = response.width;
      height = response.height;
    } catch (NullPointerException e) {
      // nothing to do
    }
  }
}
