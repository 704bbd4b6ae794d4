package unnamed;

import android.os.IBinder;

public final class BinderHandle extends BinderProxyBase {
    /**
     * @param remote          The backing IBinder.
     * @param interfaceName   Name of the interface the IBinder accepts.
     * @param transactionCode transaction code.
     */
    public BinderHandle(IBinder remote, String interfaceName, int transactionCode) {
        super(remote, interfaceName, transactionCode);
    }

}
