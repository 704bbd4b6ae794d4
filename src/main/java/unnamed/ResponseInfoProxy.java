/*
 * Client-side binder proxy for the ads response-info interface. Each getter sends a request built
 * by obtainRequest under its own transaction code and reads a single value from the reply. The
 * codes are 1 for the response id, 2 the adapter class name, 3 the adapter response list, 4 the
 * loaded adapter info, 5 the extras and 6 the description, and they must match the remote side.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzv;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BinderProxyBase implements ResponseInfoContract {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 9);
    }

    @Override
    public final String getResponseId() {
        Parcel reply = transact(obtainRequest(), 1);
        String responseId = reply.readString();
        // Each reply is read before it is recycled, since a recycled parcel may be reused.
        reply.recycle();
        return responseId;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel reply = transact(obtainRequest(), 2);
        String adapterClassName = reply.readString();
        reply.recycle();
        return adapterClassName;
    }

    @Override
    public final zzv getLoadedAdapterResponseInfo() {
        Parcel reply = transact(obtainRequest(), 4);
        zzv info = (zzv) ClassLoaders.readParcelable(reply, zzv.CREATOR);
        reply.recycle();
        return info;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = transact(obtainRequest(), 3);
        ArrayList responses = reply.createTypedArrayList(zzv.CREATOR);
        reply.recycle();
        return responses;
    }

    @Override
    public final String getDescription() {
        Parcel reply = transact(obtainRequest(), 6);
        String description = reply.readString();
        reply.recycle();
        return description;
    }

    @Override
    public final Bundle getExtras() {
        Parcel reply = transact(obtainRequest(), 5);
        Bundle bundle = (Bundle) ClassLoaders.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }
}
