/*
 * Binder proxy over the given IBinder that fixes the remote interface descriptor and passes the
 * constant 9 to its base class.
 */
package unnamed;

import android.os.IBinder;

public final class NativeAdViewDelegateProxy extends BinderProxyBase implements NativeAdDelegate {
    public NativeAdViewDelegateProxy(IBinder intent) {
        super(intent, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 9);
    }
}
