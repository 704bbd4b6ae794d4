// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.

package com.google.android.gms.ads.internal.client.hsdp;

public final class HsdpDeepLinkServiceWrapper {
    public HsdpDeepLinkServiceWrapper() {
    }
}
