/*
 * Callback that completes the owner's result future. A received file descriptor becomes
 * StreamData: an auto-closing input stream paired with response info. An error becomes a
 * MessageException set as the future's exception. onStream reuses onStreamWithInfo with the
 * owner's stored responseInfo.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.internal.ads.zzcbv;

public final class ParcelStreamCallback extends ParcelCallbackBase {

    public final StreamOwner owner;

    public ParcelStreamCallback(StreamOwner streamOwner) {
        this.owner = streamOwner;
    }

    @Override
    public final void onStreamWithInfo(ParcelFileDescriptor parcelFileDescriptor, zzcbv info) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so whoever
        // consumes StreamData must close it.
        StreamData streamData = new StreamData(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor), info);
        StreamOwner streamOwner = this.owner;
        streamOwner.result.set(streamData);
    }

    @Override
    public final void onStream(ParcelFileDescriptor parcelFileDescriptor) {
        StreamOwner streamOwner = this.owner;
        onStreamWithInfo(parcelFileDescriptor, streamOwner.responseInfo);
    }

    @Override
    public final void onStreamError(zzba zzbaVar) {
        // Builds the exception from two fields of the error object; no stream is created on this
        // path.
        this.owner.result.setException(new MessageException(zzbaVar.X, zzbaVar.Y));
    }
}
