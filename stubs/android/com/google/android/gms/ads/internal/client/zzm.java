// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry does not serve: no ad ever loads.
// The parcel of an ad request, built by the app's inlined request code. The fields keep the SDK's
// own short names (X, Y, Z, l0, ...), which the app's code reads; the comment on each says what it holds.
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

public final class zzm extends AbstractSafeParcelable {
    /** versionCode */
    public final int X;
    /** birthday */
    public final long Y;
    /** extras */
    public final Bundle Z;
    /** gender */
    public final int l0;
    /** keywords */
    public final List<String> m0;
    /** isTestDevice */
    public final boolean n0;
    /** tagForChildDirectedTreatment */
    public final int o0;
    /** manualImpressionsEnabled */
    public final boolean p0;
    /** publisherProvidedId */
    public final String q0;
    /** searchAdRequest */
    public final Object r0;
    /** location */
    public final Location s0;
    /** contentUrl */
    public final String t0;
    /** networkExtras */
    public final Bundle u0;
    /** customTargeting */
    public final Bundle v0;
    /** categoryExclusions */
    public final List<String> w0;
    /** requestAgent */
    public final String x0;
    /** requestPackage */
    public final String y0;
    /** isDesignedForFamilies */
    public final boolean z0;
    /** adInfo */
    public final Object A0;
    /** tagForUnderAgeOfConsent */
    public final int B0;
    /** maxAdContentRating */
    public final String C0;
    /** neighboringContentUrls */
    public final List<String> D0;
    /** httpTimeoutMillis */
    public final int E0;
    /** adString */
    public final String F0;
    /** slot */
    public final Object G0;
    /** requestTime */
    public final long H0;
    /** cacheTime */
    public final long I0;
    /** placement */
    public final int J0;

    public zzm(int versionCode,
            long birthday,
            Bundle extras,
            int gender,
            List<String> keywords,
            boolean isTestDevice,
            int tagForChildDirectedTreatment,
            boolean manualImpressionsEnabled,
            String publisherProvidedId,
            Object searchAdRequest,
            Location location,
            String contentUrl,
            Bundle networkExtras,
            Bundle customTargeting,
            List<String> categoryExclusions,
            String requestAgent,
            String requestPackage,
            boolean isDesignedForFamilies,
            Object adInfo,
            int tagForUnderAgeOfConsent,
            String maxAdContentRating,
            List<String> neighboringContentUrls,
            int httpTimeoutMillis,
            String adString,
            Object slot,
            long requestTime,
            long cacheTime,
            int placement) {
        this.X = versionCode;
        this.Y = birthday;
        this.Z = extras;
        this.l0 = gender;
        this.m0 = keywords;
        this.n0 = isTestDevice;
        this.o0 = tagForChildDirectedTreatment;
        this.p0 = manualImpressionsEnabled;
        this.q0 = publisherProvidedId;
        this.r0 = searchAdRequest;
        this.s0 = location;
        this.t0 = contentUrl;
        this.u0 = networkExtras;
        this.v0 = customTargeting;
        this.w0 = categoryExclusions;
        this.x0 = requestAgent;
        this.y0 = requestPackage;
        this.z0 = isDesignedForFamilies;
        this.A0 = adInfo;
        this.B0 = tagForUnderAgeOfConsent;
        this.C0 = maxAdContentRating;
        this.D0 = neighboringContentUrls;
        this.E0 = httpTimeoutMillis;
        this.F0 = adString;
        this.G0 = slot;
        this.H0 = requestTime;
        this.I0 = cacheTime;
        this.J0 = placement;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(X);
        dest.writeLong(Y);
        dest.writeBundle(Z);
        dest.writeString(t0);
        dest.writeString(x0);
    }
}
