// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of an exception: message and error code.
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzba extends AbstractSafeParcelable {
    public final String message;
    public final int code;

    public zzba(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
    }
}
