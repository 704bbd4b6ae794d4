/*
 * Base for a Binder-side interface: the constructor registers this object under a descriptor, and
 * onTransact screens each incoming call before handing it to the subclass's onRequest.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinder extends Binder implements IInterface {

	public InterfaceBinder(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above 0xFFFFFF lie past the user call range; they go first to Binder's own
		// handling and reach onRequest only if left unhandled. Lower codes must carry this
		// descriptor, or enforceInterface throws SecurityException.
		if (code > 0xFFFFFF) {
			boolean isHandled = super.onTransact(code, data, reply, flags);
			if (isHandled) {
				return true;
			}
		} else {
			data.enforceInterface(this.getInterfaceDescriptor());
		}
		return this.onRequest(code, data, reply);
	}
	public abstract boolean onRequest(int code, Parcel data, Parcel reply) throws RemoteException;
}
