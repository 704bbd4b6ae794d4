/*
 * Client-side binder proxy that asks a remote service for a text recognizer. Each method writes
 * the caller's wrapper binder into a parcel and sends transaction code 1, or code 2 when options
 * are supplied. It then reads a binder back from the reply. It returns the in-process
 * implementation when one exists, a new TextRecognizer wrapping the remote binder otherwise, or
 * null when the reply carries no binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public final class TextRecognizerProxy extends BinderProxyBase implements BinderService {
    public TextRecognizerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final TextRecognizer createRecognizer(RemoteObjectWrapper wrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelHelper.marker;
        obtainParcel.writeStrongBinder(wrapper);
        // Transaction code 1 is the request without options.
        Parcel transactAndRead = transactAndRead(obtainParcel, 1);
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        TextRecognizer textRecognizer = null;
        if (readStrongBinder == null) {
            // The reply parcel is recycled on both return paths.
            transactAndRead.recycle();
            return null;
        }
        // queryLocalInterface yields the object directly only when the binder lives in this
        // process under that descriptor; otherwise the binder is wrapped in a new TextRecognizer.
        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
        if (queryLocalInterface instanceof TextRecognizer) {
            textRecognizer = (TextRecognizer) queryLocalInterface;
        } else {
            textRecognizer = new TextRecognizer(readStrongBinder);
        }
        transactAndRead.recycle();
        return textRecognizer;
    }

    public final TextRecognizer createRecognizerWithOptions(RemoteObjectWrapper wrapper, zzvh options) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelHelper.marker;
        obtainParcel.writeStrongBinder(wrapper);
        // The 1 written before writeToParcel follows the AIDL convention for a non-null parcelable
        // argument.
        obtainParcel.writeInt(1);
        options.writeToParcel(obtainParcel, 0);
        // Transaction code 2 carries the wrapper plus the serialized options.
        Parcel transactAndRead = transactAndRead(obtainParcel, 2);
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        TextRecognizer textRecognizer = null;
        if (readStrongBinder == null) {
            transactAndRead.recycle();
            return null;
        }
        IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
        if (queryLocalInterface instanceof TextRecognizer) {
            textRecognizer = (TextRecognizer) queryLocalInterface;
        } else {
            textRecognizer = new TextRecognizer(readStrongBinder);
        }
        transactAndRead.recycle();
        return textRecognizer;
    }
}
