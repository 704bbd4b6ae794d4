/*
 * Passes a binder, descriptor string and id unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderProxyBase {
    public BinderProxy2(IBinder remote, String descriptor, int id) {
        super(remote, descriptor, id);
    }

}
