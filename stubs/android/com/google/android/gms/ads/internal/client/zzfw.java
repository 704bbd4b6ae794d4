// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of video options.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzfw extends AbstractSafeParcelable {
    public final boolean startMuted;

    public zzfw(boolean startMuted) {
        this.startMuted = startMuted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startMuted ? 1 : 0);
    }
}
