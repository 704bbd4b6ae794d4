/*
 * Wraps an IBinder as a proxy for the IAdPreloaderCreator interface descriptor by passing the
 * descriptor and 9 to the shared binder proxy base.
 */
package unnamed;

import android.os.IBinder;

public final class AdPreloaderCreatorProxy extends BinderProxyBase {
    public AdPreloaderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 9);
    }
}
