// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// No ad is ever shown, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
