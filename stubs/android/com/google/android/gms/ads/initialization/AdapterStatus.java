// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.

package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
