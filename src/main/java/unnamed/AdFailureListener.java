/*
 * Ad callback that, on a load failure, passes the error's message and the stored context to the ad
 * unit's failure handler, with both flags set to true.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

public final class AdFailureListener extends AdCallbackStub {
   public final Context context;
   public final BaseAdUnit adUnit;

   public AdFailureListener(BaseAdUnit adUnit, Context context) {
      this.context = context;
      this.adUnit = adUnit;
   }

   @Override
   public final void onLoadFailed(zze error) {
      // A null error is ignored, so handleFailure is not called without a message.
      if(error != null) {
         Context context = this.context;
         String message = error.Y;
         this.adUnit.handleFailure(context, message, true, true);
      }
   }
}
