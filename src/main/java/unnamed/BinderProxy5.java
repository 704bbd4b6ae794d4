/*
 * Final subclass passing binder, descriptor and code unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy5 extends BinderProxyBase {
    public BinderProxy5(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
