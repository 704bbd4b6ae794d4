// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The SDK version: name X, major Y, minor Z.
package com.google.android.gms.ads.internal.util.client;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class VersionInfoParcel extends AbstractSafeParcelable {
    public final String X;
    public final int Y;
    public final int Z;

    public VersionInfoParcel(int major, int minor) {
        this("afma-sdk-a-v" + major + "." + minor, major, minor);
    }

    public VersionInfoParcel(String version, int major, int minor) {
        this.X = version;
        this.Y = major;
        this.Z = minor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(X);
        dest.writeInt(Y);
        dest.writeInt(Z);
    }
}
