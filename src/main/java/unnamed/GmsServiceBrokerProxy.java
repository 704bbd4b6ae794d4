/*
 * Client-side binder proxy that sends one service request to a remote broker. It writes an
 * interface token, a callback binder and the request into a Parcel. It then makes a synchronous
 * transaction and lets readException turn a remote-side failure into a thrown exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements IInterface {

   public final IBinder binder;

   public GmsServiceBrokerProxy(IBinder binder) {
      this.binder = binder;
   }

   public void getService(oa7 callback, GetServiceRequest request) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
         data.writeStrongBinder(callback);
         // A leading 1 precedes the request's fields in the parcel.
         data.writeInt(1);
         ServiceRequestParceler.writeToParcel(request, data, 0);
         // Flags 0 make the call wait for the reply before readException inspects it.
         this.binder.transact(46, data, reply, 0);
         reply.readException();
      } catch (RemoteException e) {
         // Rethrown without declaring the checked exception.
         throw rethrow(e);
      } finally {
         // Both parcels are recycled on every path, including when an exception is thrown.
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public IBinder asBinder() {
      return this.binder;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
