/*
 * Binder stub for the paid-event listener interface: asInterface returns the in-process
 * implementation when there is one and a proxy otherwise, while onTransact serves incoming calls
 * by code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzt;

public final class OnPaidEventListenerStub extends AbstractConfigBase implements RemoteAdService {
   public OnPaidEventListenerStub() {
      super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
   }

   public static RemoteAdService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) {
         return null;
      }

      IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
      if (local instanceof RemoteAdService) {
         return (RemoteAdService)local;
      }

      return new AdServiceProxy(binder);
   }

   @Override
   public final boolean isBinder() {
      return true;
   }

   @Override
   public final void onPaidEvent(zzt event) {
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Code 1 reads a paid-event parcel, checks that no data remains, and acknowledges it; code 2
      // writes a no-exception header followed by the int 1; any other code returns false so the
      // call counts as unhandled.
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            reply.writeNoException();
            ClassLoader loader = ClassLoaders.loader;
            reply.writeInt(1);
            return true;
         }
      } else {
         zzt event = (zzt)ClassLoaders.readParcelable(data, zzt.CREATOR);
         ClassLoaders.enforceNoDataAvail(data);
         reply.writeNoException();
         return true;
      }
   }
}
