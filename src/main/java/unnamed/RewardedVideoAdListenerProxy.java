/*
 * Client-side binder proxy for the IRewardedVideoAdListener interface, handing the binder, that
 * descriptor and 9 to BinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedVideoAdListenerProxy extends BinderProxy implements IInterface {

    public RewardedVideoAdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener", 9);
    }
}
