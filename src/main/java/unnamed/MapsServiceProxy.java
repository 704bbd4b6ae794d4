/*
 * Thin proxy that passes a binder, a string and an int unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class MapsServiceProxy extends BinderProxyBase {
    public MapsServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
