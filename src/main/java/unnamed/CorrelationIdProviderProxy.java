/*
 * Binder proxy for the correlation-ID provider interface; it passes that descriptor and 9 to its
 * base.
 */
package unnamed;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends BinderProxyBase {
    public CorrelationIdProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 9);
    }
}
