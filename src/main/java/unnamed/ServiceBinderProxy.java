/*
 * Binder proxy that forwards the binder, interface descriptor and code unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {
   public ServiceBinderProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
