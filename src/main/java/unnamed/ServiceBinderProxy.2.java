/*
 * Binder proxy that passes its IBinder, descriptor and code to BinderProxyBase and adds nothing
 * else.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {

    public ServiceBinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
