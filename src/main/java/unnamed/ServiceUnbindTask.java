/*
 * Runnable that drops a ServiceConnectionManager's service and notifies the manager of the
 * disconnect, in one of two ways chosen by type.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceUnbindTask implements Runnable {
   public final int type;
   public final ServiceConnectionManager owner;

   public ServiceUnbindTask(ServiceConnectionManager owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void run() {
      ServiceConnectionManager owner = this.owner;
      switch (this.type) {
         // Full teardown: unbind, clear the connection state and, under the list's lock, the
         // pending requests, then notify.
         case 0:
            if (owner.service != null) {
               Context context = (Context)owner.context;
               ManagedServiceConnection connection = (ManagedServiceConnection)owner.connection;
               context.unbindService(connection);
               owner.bound = false;
               owner.service = null;
               owner.connection = null;
               ArrayList pending = (ArrayList)owner.pendingRequests;
               synchronized (pending) {
                  pending.clear();
               }

               owner.notifyDisconnected();
            }
            return;
         // Any other type only forgets the service and notifies, without unbinding. Both branches
         // do nothing when no service is held.
         default:
            if (owner.service != null) {
               owner.service = null;
               owner.notifyDisconnected();
            }
            return;
      }
   }
}
