/*
 * Binder proxy for the ISignalGenerator interface: generateSignals writes the wrapper, the request
 * parcelable and the callback into a parcel in that order and sends it as transaction 1, so the
 * remote side must read them in the same order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzcfi;

public final class SignalGeneratorProxy extends BinderProxyBase implements SignalGenerator {
    public SignalGeneratorProxy(IBinder base) {
        super(base, "com.google.android.gms.ads.internal.signals.ISignalGenerator", 9);
    }

    @Override
    public final void generateSignals(RemoteObjectWrapper wrapper, zzcfi request, IMessageCallback callback) {
        Parcel data = this.obtainParcel();
        ClassLoaders.writeInterface(data, wrapper);
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeInterface(data, callback);
        this.sendTransaction(data, 1);
    }
}
