/*
 * Holds a Context, three status references that start as UNKNOWN, and an initialized flag that
 * starts false. The atomic types let threads read and swap these values without a lock.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StatusHolder {
   public final AtomicReference batteryState = new AtomicReference(BatteryStatus.UNKNOWN);
   public final AtomicBoolean initialized = new AtomicBoolean(false);
   public final Context context;
   public final AtomicReference loadState = new AtomicReference(LoadStatus.UNKNOWN);
   public final AtomicReference networkState = new AtomicReference(NetworkStatus.UNKNOWN);

   public StatusHolder(Context context) {
      this.context = context;
   }
}
