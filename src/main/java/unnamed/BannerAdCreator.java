/*
 * Bundles a context, ad size, ad unit id and request for a banner ad and offers three overridden
 * ways to produce a result from them: a() passes the context and "banner" to un5.n and returns a
 * new b88, b() goes through the factory's X object, and c() goes through a supplied remote loader.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;

import java.util.Objects;

public final class BannerAdCreator
extends op5 {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final vk6 adRequest;
    public final un5 factory;

    public BannerAdCreator(un5 factory, Context context, zzr adSize, String adUnitId, vk6 adRequest) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        // Only the factory is null-checked, since b() dereferences it; the other arguments are
        // stored as given.
        Objects.requireNonNull(factory);
        this.factory = factory;
    }

    @Override
    public final Object a() {
        un5.n(this.context, "banner");
        return new b88();
    }

    @Override
    public final Object b() {
        xd6 creator = (xd6)this.factory.X;
        vk6 request = this.adRequest;
        return creator.v(this.context, this.adSize, this.adUnitId, request, 1);
    }

    @Override
    public final Object c(z37 remoteLoader) {
        zb2 wrappedContext = new zb2(this.context);
        vk6 request = this.adRequest;
        return remoteLoader.c1(wrappedContext, this.adSize, this.adUnitId, request, 262180000);
    }
}
