/*
 * Resets sign-in state: disconnectAll disconnects the Writer2 instance for the context, then runs
 * Cleanup.perform only when CallbackPoster has no active callbacks.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInHelper {
   public static final TaggedLogger logger = new TaggedLogger("GoogleSignInCommon", new String[0]);

   public static void disconnectAll(Context appContext) {
      Writer2.getInstance(appContext).disconnect();
      Set activeCallbacks = CallbackPoster.activeCallbacks;
      synchronized(activeCallbacks) {
      }
      Iterator iterator = activeCallbacks.iterator();
      if (!iterator.hasNext()) {
         Cleanup.perform();
         return;
      }
      // With any active callback, cleanup is skipped and Failures.unsupportedOperation runs
      // instead.
      iterator.next();
      Failures.unsupportedOperation();
   }
}
