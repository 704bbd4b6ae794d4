// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of server-side verification options: user id and custom data.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcdo extends AbstractSafeParcelable {
    public final String userId;
    public final String customData;

    public zzcdo(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(customData);
    }
}
