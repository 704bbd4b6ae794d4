package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BinderProxyBase implements AdEventPayload {
    public BinderProxy3(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
