/*
 * Binder proxy that sends the request built by obtainRequest with transaction code 20 and converts
 * the reply into an AdEventPayload.
 */
package unnamed;

import android.os.IBinder;

public final class ResultServiceProxy extends BinderProxyBase {
   public final AdEventPayload fetchResult() {
      return BitMixer.toAdEventPayload(this.transactAndReadReply(this.obtainRequest(), 20));
   }

   public ResultServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
