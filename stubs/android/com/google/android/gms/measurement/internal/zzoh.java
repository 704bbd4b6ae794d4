// Stand-in for Firebase Analytics' measurement internals (com.google.android.gms:play-services-measurement),
// which the registry does not serve: analytics records nothing. A pending trigger URI parcel; the code only
// keeps it in a list.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzoh extends AbstractSafeParcelable {
    public final String uri;
    public final int source;
    public final long timestamp;

    public zzoh(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeInt(source);
        dest.writeLong(timestamp);
    }
}
