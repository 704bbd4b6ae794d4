// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.

package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
    protected AbstractAdViewAdapter() {
    }
}
