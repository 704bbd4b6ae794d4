/*
 * Binder proxy that passes its binder, descriptor string and int unchanged to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderService extends BaseBinderProxy implements ServiceInterface {
    public BinderService(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
