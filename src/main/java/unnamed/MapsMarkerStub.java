/*
 * Binder stub answering incoming map callback transactions for a ConfirmListener. For each handled
 * code it reads a marker binder, wraps it, checks that the parcel was fully consumed, looks the
 * marker up in the listener's markerMap by a Marker2 key, and writes a success reply. The kind
 * chosen at construction sets both the interface descriptor and which codes are handled and what
 * the reply carries.
 */
package unnamed;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Objects;

public final class MapsMarkerStub extends BaseBinderStub {

    public final int kind;

    public final ConfirmListener listener;

    public MapsMarkerStub(ConfirmListener owner, ConfirmListener listener, int kind) {
        // Kind 1 selects the info-window adapter descriptor; every other kind, including 0,
        // selects the marker-drag listener descriptor.
        super(kind == 1 ? "com.google.android.gms.maps.internal.IInfoWindowAdapter" : "com.google.android.gms.maps.internal.IOnMarkerDragListener", 6);
        this.kind = kind;
        this.listener = listener;
        // owner is only null-checked and is not stored.
        Objects.requireNonNull(owner);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        WrappedValue result;
        ConfirmListener listener = this.listener;
        // Kind 0 answers codes 1, 2 and 3 with an empty successful reply; any other kind answers
        // codes 1 and 2 with a reply that also carries an interface.
        switch (this.kind) {
            case 0:
                HashMap hashMap = (HashMap) listener.markerMap;
                if (code == 1) {
                    WrappedObject wrapper = WrappedObjectStub.asInterface(data.readStrongBinder());
                    // The map lookup and the reply happen only after enforceFullyRead returns for
                    // the parcel.
                    ParcelUtils.enforceFullyRead(data);
                    CallbackRegistry callbackRegistry = (CallbackRegistry) hashMap.get(new Marker2(wrapper));
                    reply.writeNoException();
                    return true;
                } else if (code == 2) {
                    WrappedObject wrapper = WrappedObjectStub.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceFullyRead(data);
                    CallbackRegistry callbackRegistry = (CallbackRegistry) hashMap.get(new Marker2(wrapper));
                    reply.writeNoException();
                    return true;
                } else if (code != 3) {
                    // Returning false reports the transaction code as unhandled to the binder
                    // caller.
                    return false;
                } else {
                    WrappedObject wrapper = WrappedObjectStub.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceFullyRead(data);
                    CallbackRegistry callbackRegistry = (CallbackRegistry) hashMap.get(new Marker2(wrapper));
                    reply.writeNoException();
                    return true;
                }
            default:
                HashMap markers = (HashMap) listener.markerMap;
                if (code != 1) {
                    if (code != 2) {
                        return false;
                    }
                    WrappedObject wrapper = WrappedObjectStub.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceFullyRead(data);
                    CallbackRegistry callbackRegistry = (CallbackRegistry) markers.get(new Marker2(wrapper));
                    // The interface written to the reply is a WrappedValue built with null.
                    result = new WrappedValue(null);
                    reply.writeNoException();
                    ParcelUtils.writeInterface(reply, result);
                } else {
                    WrappedObject wrapper = WrappedObjectStub.asInterface(data.readStrongBinder());
                    ParcelUtils.enforceFullyRead(data);
                    CallbackRegistry callbackRegistry = (CallbackRegistry) markers.get(new Marker2(wrapper));
                    result = new WrappedValue(null);
                    reply.writeNoException();
                    ParcelUtils.writeInterface(reply, result);
                }
                return true;
        }
    }
}
