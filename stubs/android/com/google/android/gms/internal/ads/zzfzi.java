// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of a request to the ads cache service: version and payload.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzfzi extends AbstractSafeParcelable {
    public final int version;
    public final byte[] payload;

    public zzfzi(int version, byte[] payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeByteArray(payload);
    }
}
