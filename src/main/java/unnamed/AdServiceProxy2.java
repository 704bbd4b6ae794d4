/*
 * Client-side binder proxy that turns each ad request call into one outgoing Parcel and hands it
 * to the inherited dispatch with a fixed transaction code. The request, finish and resume calls
 * write the parcelable request and then the callback binder. The id-based calls write a string
 * first. The remote side reads arguments by code and position, so the codes and the write order
 * must stay matched to it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzcbv;

public final class AdServiceProxy2 extends BinderProxyBase implements AdRequestService {
    @Override
    public final void startRequest(zzcbv request, AdRequestCallback callback) {
        Parcel data = obtainParcel();
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeBinder(data, callback);
        // Start uses code 4, while finish uses 6 and resume uses 5, so the codes do not follow the
        // order of the methods in this class.
        dispatch(data, 4);
    }

    @Override
    public final void finishRequest(zzcbv request, AdRequestCallback callback) {
        Parcel data = obtainParcel();
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeBinder(data, callback);
        dispatch(data, 6);
    }

    @Override
    public final void resumeRequest(zzcbv request, AdRequestCallback callback) {
        Parcel data = obtainParcel();
        ClassLoaders.writeParcelable(data, request);
        ClassLoaders.writeBinder(data, callback);
        dispatch(data, 5);
    }

    @Override
    public final void requestById(String str, AdRequestCallback callback) {
        Parcel data = obtainParcel();
        data.writeString(str);
        ClassLoaders.writeBinder(data, callback);
        dispatch(data, 7);
    }

    @Override
    public final void reportId(String str) {
        Parcel data = obtainParcel();
        data.writeString(str);
        // Unlike requestById, this call sends no callback, so the parcel carries only the string.
        dispatch(data, 9);
    }

    public AdServiceProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
