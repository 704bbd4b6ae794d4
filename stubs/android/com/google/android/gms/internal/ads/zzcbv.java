// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// An internal parcel of the ads SDK; the code only passes it along.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcbv extends AbstractSafeParcelable {
    public zzcbv() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
