// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of an ad error: code X, message Y, domain Z.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zze extends AbstractSafeParcelable {
    public final int X;
    public final String Y;
    public final String Z;

    public zze(int code, String message, String domain) {
        this.X = code;
        this.Y = message;
        this.Z = domain;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(X);
        dest.writeString(Y);
        dest.writeString(Z);
    }
}
