/*
 * Base service client that wraps the connection callbacks, passes the package name from the
 * settings store to ClientBase, and keeps the settings' scope set as its requested scopes. It
 * reports no account and no executor.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ScopedServiceClient extends ClientBase {
   public final Set scopes;

   public ScopedServiceClient(Context context, Looper looper, int serviceId, StateStore settings, ConnectionCallback connectionCallback, ConnectionFailedCallback failedCallback, int clientFlags) {
      ClientSettings clientSettings = ClientSettings.forContext(context);
      ConnectionOptions options = ConnectionOptions.DEFAULT;
      // Both callbacks are checked for null before they are wrapped and handed to the superclass.
      ArgumentChecks.checkNotNull(connectionCallback);
      ArgumentChecks.checkNotNull(failedCallback);
      super(context, looper, clientSettings, options, serviceId, new CallbackWrapper(17, connectionCallback), new ListenerWrapper(14, failedCallback), (String)settings.packageName);
      Set requested = (Set)settings.scopes;

      for (Scope scope : (Set<Scope>)requested) {
         if (!requested.contains(scope)) {
            Log2.info("Expanding scopes is not permitted, use implied scopes instead");
            throw null;
         }
      }

      // The set is stored as given, and getRequestedScopes returns that same object.
      this.scopes = requested;
   }

   @Override
   public final Account getAccount() {
      return null;
   }

   @Override
   public final Executor getExecutor() {
      return null;
   }

   @Override
   public final Set getRequestedScopes() {
      return this.scopes;
   }
}
